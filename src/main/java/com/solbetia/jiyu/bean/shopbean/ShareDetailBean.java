/*
 * Wraps goods detail results as a list of entries. Each entry holds a name, main image, gallery
 * images, coupon amount, group and normal minimum prices, and a sales hint.
 */
package com.solbetia.jiyu.bean.shopbean;

import java.util.List;

/**
 * 商品详情（拼多多商品）。价格与优惠券面额的单位为分。
 */
public class ShareDetailBean {
    /**
     * A list even for one product, so read index 0 only after checking the list is non-null and
     * non-empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String goods_name;
        private String goods_image_url;
        /**
         * May be null; guard before loading the gallery.
         */
        private List<String> goods_gallery_urls;
        /**
         * Divide fen amounts by 100 for display: 1990 shows as 19.90 yuan, and a 500 discount as
         * 5.00.
         */
        private int coupon_discount;
        private int min_group_price;
        private int min_normal_price;
        private String sales_tip;

        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getGoods_image_url() { return goods_image_url; }
        public void setGoods_image_url(String goods_image_url) { this.goods_image_url = goods_image_url; }
        public List<String> getGoods_gallery_urls() { return goods_gallery_urls; }
        public void setGoods_gallery_urls(List<String> goods_gallery_urls) { this.goods_gallery_urls = goods_gallery_urls; }
        public int getCoupon_discount() { return coupon_discount; }
        public void setCoupon_discount(int coupon_discount) { this.coupon_discount = coupon_discount; }
        public int getMin_group_price() { return min_group_price; }
        public void setMin_group_price(int min_group_price) { this.min_group_price = min_group_price; }
        public int getMin_normal_price() { return min_normal_price; }
        public void setMin_normal_price(int min_normal_price) { this.min_normal_price = min_normal_price; }
        public String getSales_tip() { return sales_tip; }
        public void setSales_tip(String sales_tip) { this.sales_tip = sales_tip; }
    }
}
