/*
 * Response model whose data is the banner list. Each item pairs an image address with the address
 * opened on tap.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 首页轮播（api/ad/getLoopAdlists）：img_url 为图片，website 为点击打开的地址。
 */
public class IndexBannerResult extends CommonData {
    /**
     * Each item is one banner. Both fields are plain strings, taken as sent.
     */
    private List<IndexBanner> data;

    public List<IndexBanner> getData() { return data; }
    public void setData(List<IndexBanner> data) { this.data = data; }

    public static class IndexBanner {
        private String img_url;
        private String website;

        public String getImg_url() { return img_url; }
        public void setImg_url(String img_url) { this.img_url = img_url; }
        public String getWebsite() { return website; }
        public void setWebsite(String website) { this.website = website; }
    }
}
