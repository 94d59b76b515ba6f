/*
 * Response model whose data is a list of notices, each carrying only a title. Callers read
 * getData() and then each item's getTitle().
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 首页滚动公告（api/ad/getnwes）。
 */
public class FastNewsResult extends CommonData {
    private List<FastNews> data;

    public List<FastNews> getData() { return data; }
    public void setData(List<FastNews> data) { this.data = data; }

    public static class FastNews {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
