/*
 * Holds the goods list for one coupon category; the outer class only wraps that list, and each
 * entry is a Serializable item that can be handed on to a detail page.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.io.Serializable;
import java.util.List;

/**
 * 某一类优惠券下的商品（api/coupon/goods_list）。
 */
public class CouponListBean extends CommonData {
    /**
     * Stays null until set, so check for null before iterating; an empty list and a missing one
     * are different states.
     */
    private List<CouponGoodsBean> data;

    public List<CouponGoodsBean> getData() { return data; }
    public void setData(List<CouponGoodsBean> data) { this.data = data; }

    /**
     * 以 "coupon_goods" 放进 Bundle 传给详情页，所以可序列化。价格单位为元。
     */
    public static class CouponGoodsBean implements Serializable {
        /**
         * All fields are String or int, so the whole entry serializes as it is when put into a
         * Bundle.
         */
        private String goods_no;
        private String name;
        private String cover;
        private int goods_type_id;
        /**
         * Both prices are int yuan, so only whole amounts fit: 19 is nineteen yuan, and 19.9
         * cannot be held.
         */
        private int official_price;
        private int price;

        public String getGoods_no() { return goods_no; }
        public void setGoods_no(String goods_no) { this.goods_no = goods_no; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public int getGoods_type_id() { return goods_type_id; }
        public void setGoods_type_id(int goods_type_id) { this.goods_type_id = goods_type_id; }
        public int getOfficial_price() { return official_price; }
        public void setOfficial_price(int official_price) { this.official_price = official_price; }
        public int getPrice() { return price; }
        public void setPrice(int price) { this.price = price; }
    }
}
