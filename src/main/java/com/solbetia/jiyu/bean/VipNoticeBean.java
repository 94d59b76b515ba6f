/*
 * Holds the membership page's notice lines; each entry is only a title string.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.List;

/**
 * 会员页的滚动公告（api/ad/getRotation）。
 */
public class VipNoticeBean extends CommonData {
    /**
     * Null until set; check before feeding the scrolling view.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
