/*
 * Holds one scrolling message as a single content string.
 */
package com.solbetia.jiyu.bean;

/**
 * 福利专区的一条滚动消息（api/message/getList）。
 */
public class WelfareScrollNewsBean {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
