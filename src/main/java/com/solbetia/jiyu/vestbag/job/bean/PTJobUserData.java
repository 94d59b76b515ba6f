/*
 * Carries a user record in a data field on top of CommonData. The inner JobUserBean holds name,
 * phone and avatar as plain strings with getters and setters, each null until set. A reader can
 * therefore get null both from getData() and from each inner getter.
 */
package com.solbetia.jiyu.vestbag.job.bean;

import com.solbetia.jiyu.news.result.CommonData;

/**
 * 兼职包的用户信息。
 */
public class PTJobUserData extends CommonData {
    private JobUserBean data;

    public JobUserBean getData() { return data; }
    public void setData(JobUserBean data) { this.data = data; }

    public static class JobUserBean {
        private String name;
        private String phone;
        private String avatar;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
    }
}
