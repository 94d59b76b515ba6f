/*
 * Response model listing invited friends. Each entry has an avatar address, a phone number and a
 * reward text.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 我邀请的好友；first_task 为首个任务带来的奖励，如 "+5元"。
 */
public class InviteResult extends CommonData {
    private List<InviteData> data;

    public List<InviteData> getData() { return data; }
    public void setData(List<InviteData> data) { this.data = data; }

    public static class InviteData {
        private String avatar;
        private String phone;
        /**
         * Kept as preformatted text and shown as sent, with no number parsing.
         */
        private String first_task;

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getFirst_task() { return first_task; }
        public void setFirst_task(String first_task) { this.first_task = first_task; }
    }
}
