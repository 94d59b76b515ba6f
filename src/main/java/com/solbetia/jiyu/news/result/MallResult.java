/*
 * Response model whose data is a list of entries carrying only a website string; callers read the
 * first entry.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 商城页地址，取第一项的 website。
 */
public class MallResult extends CommonData {
    private List<MallData> data;

    public List<MallData> getData() { return data; }
    public void setData(List<MallData> data) { this.data = data; }

    public static class MallData {
        private String website;

        public String getWebsite() { return website; }
        public void setWebsite(String website) { this.website = website; }
    }
}
