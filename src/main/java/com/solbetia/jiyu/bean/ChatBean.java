/*
 * Mutable holder for one chat entry: a message text, a header string and two boolean flags, all
 * set and read through plain accessors.
 */
package com.solbetia.jiyu.bean;

public class ChatBean {
    private boolean isKefu;
    private String msg;
    private String header;
    private boolean isFirstReply;

    /**
     * The flag accessors drop the "is" prefix on the setter side, so the pairs are isKefu/setKefu
     * and isFirstReply/setFirstReply.
     */
    public boolean isKefu() {
        return isKefu;
    }

    public void setKefu(boolean kefu) {
        isKefu = kefu;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isFirstReply() {
        return isFirstReply;
    }

    public void setFirstReply(boolean firstReply) {
        isFirstReply = firstReply;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an unset msg prints as msg='null' rather
        // than being left out.
        return "ChatBean{" +
                "isKefu=" + isKefu +
                ", msg='" + msg + '\'' +
                ", header='" + header + '\'' +
                ", isFirstReply=" + isFirstReply +
                '}';
    }
}
