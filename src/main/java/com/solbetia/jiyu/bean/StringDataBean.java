/*
 * Adds a single string data field to the inherited BaseBean fields.
 */
package com.solbetia.jiyu.bean;

public class StringDataBean extends BaseBean {

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
