/*
 * Response wrapper whose data is a primitive int, so its default is 0 rather than null.
 */
package com.solbetia.jiyu.news.result;

/**
 * 金币数量：data 为当前金币数。
 */
public class SignGoldCountResult extends CommonData {
    private int data;

    public int getData() { return data; }
    public void setData(int data) { this.data = data; }
}
