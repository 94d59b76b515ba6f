/*
 * Response wrapper with a single string data field. It has the same shape as ComStringData but is
 * a separate type.
 */
package com.solbetia.jiyu.news.result;

/**
 * 开通会员下单：data 为支付地址。
 */
public class OpenVipResult extends CommonData {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
