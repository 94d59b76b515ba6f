/*
 * Response wrapper holding one string data field, the same shape as ComStringData.
 */
package com.solbetia.jiyu.news.result;

/**
 * 金币夺宝入口（api/docking/one_yuan_purchase）：data 为夺宝页地址。
 */
public class QueryDuoBaoResult extends CommonData {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
