/*
 * Three-level bean for the phone top-up response. Reading the page address needs
 * getData().getSingle_url_list().getUrl(), and each level can be null if the response lacks it.
 * Unlike the other beans, it does not extend CommonData.
 */
package com.solbetia.jiyu.bean;

/**
 * 话费充值入口（api/pdd/expense_recharge）：data.single_url_list.url 是充值页地址。
 */
public class ChargeBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private SingleUrlListBean single_url_list;

        public SingleUrlListBean getSingle_url_list() { return single_url_list; }
        public void setSingle_url_list(SingleUrlListBean single_url_list) { this.single_url_list = single_url_list; }
    }

    public static class SingleUrlListBean {
        private String url;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
