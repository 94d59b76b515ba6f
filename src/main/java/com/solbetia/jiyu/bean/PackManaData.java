/*
 * Carries startup package data in one nested object.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

/**
 * 启动时的包管理信息：versionCode 为数字字符串，name 为渠道名。
 */
public class PackManaData extends CommonData {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Convert it with Integer.parseInt before comparing, because as strings "10" sorts before
         * "9"; parseInt throws NumberFormatException on non-digits.
         */
        private String versionCode;
        private String name;

        public String getVersionCode() { return versionCode; }
        public void setVersionCode(String versionCode) { this.versionCode = versionCode; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
