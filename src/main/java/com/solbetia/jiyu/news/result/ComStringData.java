/*
 * Response wrapper adding one string data field to CommonData.
 */
package com.solbetia.jiyu.news.result;

/**
 * data 为字符串的返回。
 */
public class ComStringData extends CommonData {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
