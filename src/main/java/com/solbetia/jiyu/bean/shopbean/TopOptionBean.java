/*
 * Wraps the goods of one category as a data object. It holds the overall count and a list of
 * entries, each with a long id, name, image, two fen prices and a sales hint.
 */
package com.solbetia.jiyu.bean.shopbean;

import java.util.List;

/**
 * 某个分类下的商品，total 为商品总数。价格单位为分。
 */
public class TopOptionBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * May exceed list.size() when only part of the goods came back.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * long, because ids can pass the int limit of 2147483647.
             */
            private long goods_id;
            private String goods_name;
            private String goods_image_url;
            /**
             * In fen: 1299 displays as 12.99 yuan after dividing by 100.
             */
            private int min_group_price;
            private int min_normal_price;
            private String sales_tip;

            public long getGoods_id() { return goods_id; }
            public void setGoods_id(long goods_id) { this.goods_id = goods_id; }
            public String getGoods_name() { return goods_name; }
            public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
            public String getGoods_image_url() { return goods_image_url; }
            public void setGoods_image_url(String goods_image_url) { this.goods_image_url = goods_image_url; }
            public int getMin_group_price() { return min_group_price; }
            public void setMin_group_price(int min_group_price) { this.min_group_price = min_group_price; }
            public int getMin_normal_price() { return min_normal_price; }
            public void setMin_normal_price(int min_normal_price) { this.min_normal_price = min_normal_price; }
            public String getSales_tip() { return sales_tip; }
            public void setSales_tip(String sales_tip) { this.sales_tip = sales_tip; }
        }
    }
}
