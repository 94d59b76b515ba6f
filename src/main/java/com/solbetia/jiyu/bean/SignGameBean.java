/*
 * Lists mini-games for the sign-in page, each with a name, a cover image and a url to open.
 */
package com.solbetia.jiyu.bean;

import java.util.List;

/**
 * 签到页的小游戏列表（api/sign/game_info）。
 */
public class SignGameBean extends BaseBean {
    /**
     * Null until set, so check before iterating.
     */
    private List<Data> data;

    public List<Data> getData() { return data; }
    public void setData(List<Data> data) { this.data = data; }

    public static class Data {
        private String name;
        private String cover;
        private String url;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
