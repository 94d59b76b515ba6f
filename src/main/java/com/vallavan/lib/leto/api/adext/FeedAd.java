package com.vallavan.lib.leto.api.adext;

/**
 * 信息流广告。其视图 FeedAdView 由布局 leto_feed_ad_view 给出。
 */
public class FeedAd {
    /**
     * 游戏传来的展示参数；height 为 px，0 表示用预载尺寸
     */
    public static class FeedParams {
        /**
         * Plain fields with Java defaults: false, false, null colour and height 0.
         */
        public boolean fullScreen;
        public boolean buttonHidden;
        public String buttonColor;
        public int height;
    }
}
