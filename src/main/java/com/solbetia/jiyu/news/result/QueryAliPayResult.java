/*
 * Response wrapper with one string data field, the same shape as ComStringData.
 */
package com.solbetia.jiyu.news.result;

/**
 * 查询绑定的支付宝账号：data 为账号。
 */
public class QueryAliPayResult extends CommonData {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
