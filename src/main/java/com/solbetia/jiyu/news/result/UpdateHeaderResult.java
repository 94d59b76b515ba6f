/*
 * Wraps an upload reply whose data is a single string, null until set.
 */
package com.solbetia.jiyu.news.result;

/**
 * 上传图片：data 为图片地址。
 */
public class UpdateHeaderResult extends CommonData {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
