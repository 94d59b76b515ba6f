/*
 * Lists top-level shop categories, each entry an int id paired with a display name; the list stays
 * null until set.
 */
package com.solbetia.jiyu.bean.shopbean;

import java.util.List;

/**
 * 商城一级分类（api/pdd/one_opt_get）。
 */
public class ShoppingFirstBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private int opt_id;
        private String opt_name;

        public int getOpt_id() { return opt_id; }
        public void setOpt_id(int opt_id) { this.opt_id = opt_id; }
        public String getOpt_name() { return opt_name; }
        public void setOpt_name(String opt_name) { this.opt_name = opt_name; }
    }
}
