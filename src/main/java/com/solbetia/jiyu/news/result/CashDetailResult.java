/*
 * Response model for withdrawal records, adding a data field to CommonData. The records sit two
 * levels down, so callers reach them with getData().getData(). Each record has plain getters and
 * setters.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 提现记录。
 */
public class CashDetailResult extends CommonData {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Inner list of records. The outer data object only wraps this list.
         */
        private List<CashDetail> data;

        public List<CashDetail> getData() { return data; }
        public void setData(List<CashDetail> data) { this.data = data; }

        /**
         * style：1 支付宝，2 银行卡；status：100 审核中，200 已拒绝，300 已通过，400 账户信息错误。
         */
        public static class CashDetail {
            /**
             * Time of the record as a long, stored exactly as received.
             */
            private long timestamp;
            /**
             * The amount is kept as text, as the server sends it.
             */
            private String amount;
            /**
             * style and status are raw ints; the code meanings are listed in the class comment.
             */
            private int style;
            private int status;

            public long getTimestamp() { return timestamp; }
            public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
            public String getAmount() { return amount; }
            public void setAmount(String amount) { this.amount = amount; }
            public int getStyle() { return style; }
            public void setStyle(int style) { this.style = style; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
