/*
 * Holds the banner list, with one nested entry per slide.
 */
package com.solbetia.jiyu.bean;

import java.util.List;

/**
 * 轮播图（api/ad/getRotation）：img_url 为图片，website 为点击打开的地址。
 */
public class ShareBannerBean {
    /**
     * Null until set; a null list and an empty list both leave nothing to show, so check both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String img_url;
        private String website;

        public String getImg_url() { return img_url; }
        public void setImg_url(String img_url) { this.img_url = img_url; }
        public String getWebsite() { return website; }
        public void setWebsite(String website) { this.website = website; }
    }
}
