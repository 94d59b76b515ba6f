/*
 * Pairs an agreement's display name with its address, so the caller must handle a pdf address as
 * well as a web page.
 */
package com.solbetia.jiyu.bean;

/**
 * 协议名称与地址（地址可能是 pdf）。
 */
public class UserAgreementResp {
    private String name;
    private String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
