/*
 * Holds the code and message shared by API replies; ok() compares against the constant first, so a
 * null code gives false rather than throwing.
 */
package com.solbetia.jiyu.news.result;

/**
 * 接口返回的公共部分：code 为 SN111 时成功，msg 为提示信息
 */
public class CommonData {

    private String code;
    private String msg;

    public boolean ok() {
        return "SN111".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
