/*
 * Wraps generated promotion links; data holds a list whose entries each carry a mobile url and a
 * web-view url.
 */
package com.solbetia.jiyu.bean.shopbean;

import java.util.List;

/**
 * 商品推广链接。
 */
public class UrlGenerateBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * May be null or empty; check the size before reading index 0.
         */
        private List<GoodsPromotionUrlListBean> goods_promotion_url_list;

        public List<GoodsPromotionUrlListBean> getGoods_promotion_url_list() { return goods_promotion_url_list; }
        public void setGoods_promotion_url_list(List<GoodsPromotionUrlListBean> goods_promotion_url_list) { this.goods_promotion_url_list = goods_promotion_url_list; }

        public static class GoodsPromotionUrlListBean {
            private String mobile_url;
            /**
             * Either url may be null, so choose one that is present before opening it.
             */
            private String we_app_web_view_url;

            public String getMobile_url() { return mobile_url; }
            public void setMobile_url(String mobile_url) { this.mobile_url = mobile_url; }
            public String getWe_app_web_view_url() { return we_app_web_view_url; }
            public void setWe_app_web_view_url(String we_app_web_view_url) { this.we_app_web_view_url = we_app_web_view_url; }
        }
    }
}
