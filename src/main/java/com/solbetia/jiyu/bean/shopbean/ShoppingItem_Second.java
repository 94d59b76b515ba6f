/*
 * Lists second-level shop categories, each with an int id, a name and an icon address.
 */
package com.solbetia.jiyu.bean.shopbean;

import java.util.List;

/**
 * 商城二级分类。
 */
public class ShoppingItem_Second {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private int opt_id;
        private String opt_name;
        /**
         * Only this level carries an icon; it may be null, so image loading needs a fallback.
         */
        private String opt_icon;

        public int getOpt_id() { return opt_id; }
        public void setOpt_id(int opt_id) { this.opt_id = opt_id; }
        public String getOpt_name() { return opt_name; }
        public void setOpt_name(String opt_name) { this.opt_name = opt_name; }
        public String getOpt_icon() { return opt_icon; }
        public void setOpt_icon(String opt_icon) { this.opt_icon = opt_icon; }
    }
}
