/*
 * One system message with title, body and creation time.
 */
package com.solbetia.jiyu.bean;

/**
 * 系统消息（api/message/show）。
 */
public class SystemMessageBean {
    private String title;
    private String content;
    /**
     * Kept as the raw string, so any date formatting has to parse it first.
     */
    private String created_at;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreated_at() { return created_at; }
    public void setCreated_at(String created_at) { this.created_at = created_at; }
}
