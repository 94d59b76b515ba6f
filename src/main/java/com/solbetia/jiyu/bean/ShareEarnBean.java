/*
 * Wraps the share-to-earn goods result as one data object. It holds a total count and the list of
 * goods, each carrying an id, name, image, reward text, sales hint and description.
 */
package com.solbetia.jiyu.bean;

import java.util.List;

/**
 * 分享赚的商品列表，total 为商品总数。
 */
public class ShareEarnBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Counts all goods, so it may exceed list.size() when the list holds only part of them.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * long holds ids above 2147483647, which would overflow an int.
             */
            private long goods_id;
            private String goods_name;
            private String goods_image_url;
            /**
             * Text, not a number, so any arithmetic on it must parse it first.
             */
            private String money_reward;
            private String sales_tip;
            private String describe;

            public long getGoods_id() { return goods_id; }
            public void setGoods_id(long goods_id) { this.goods_id = goods_id; }
            public String getGoods_name() { return goods_name; }
            public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
            public String getGoods_image_url() { return goods_image_url; }
            public void setGoods_image_url(String goods_image_url) { this.goods_image_url = goods_image_url; }
            public String getMoney_reward() { return money_reward; }
            public void setMoney_reward(String money_reward) { this.money_reward = money_reward; }
            public String getSales_tip() { return sales_tip; }
            public void setSales_tip(String sales_tip) { this.sales_tip = sales_tip; }
            public String getDescribe() { return describe; }
            public void setDescribe(String describe) { this.describe = describe; }
        }
    }
}
