/*
 * Response model for one page of income entries. data holds last_page and that page's list, and
 * each entry has a name, an amount as text and a creation time as text.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 收入明细的一页。
 */
public class MoneyDetailResult extends CommonData {
    private DataBeanX data;

    public DataBeanX getData() { return data; }
    public void setData(DataBeanX data) { this.data = data; }

    public static class DataBeanX {
        /**
         * Number of the final page; a caller that loads more pages stops once it reaches this
         * value.
         */
        private int last_page;
        private List<MoneyDetailData> data;

        public int getLast_page() { return last_page; }
        public void setLast_page(int last_page) { this.last_page = last_page; }
        public List<MoneyDetailData> getData() { return data; }
        public void setData(List<MoneyDetailData> data) { this.data = data; }

        public static class MoneyDetailData {
            private String name;
            /**
             * Amount kept as text as sent, with no parsing or sign handling here.
             */
            private String money;
            /**
             * Creation time as a string, shown or parsed by callers.
             */
            private String created_at;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getCreated_at() { return created_at; }
            public void setCreated_at(String created_at) { this.created_at = created_at; }
        }
    }
}
