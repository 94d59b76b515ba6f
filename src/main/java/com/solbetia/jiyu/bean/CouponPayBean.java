/*
 * Wraps the order-pay result in one nested data object that carries a payment url and an order
 * code.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

/**
 * 优惠券下单（api/coupon/order_pay）：data.url 是支付地址，data.code 是订单号；下单失败时 data 为空。
 */
public class CouponPayBean extends CommonData {
    /**
     * Null on a failed order, so test getData() before calling getUrl or getCode.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String url;
        private String code;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
    }
}
