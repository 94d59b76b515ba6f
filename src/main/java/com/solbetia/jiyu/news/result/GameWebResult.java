/*
 * Response model whose data list holds website strings only. The class comment maps entries to the
 * four entries by position, so the list order matters.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 个人中心的游戏/网页入口，按顺序对应四个入口。
 */
public class GameWebResult extends CommonData {
    private List<GameWebData> data;

    public List<GameWebData> getData() { return data; }
    public void setData(List<GameWebData> data) { this.data = data; }

    public static class GameWebData {
        private String website;

        public String getWebsite() { return website; }
        public void setWebsite(String website) { this.website = website; }
    }
}
