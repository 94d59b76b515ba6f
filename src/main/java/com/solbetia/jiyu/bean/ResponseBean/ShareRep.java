/*
 * Plain holder for share content; all four fields are strings that stay null until set, so each
 * needs a null check before use.
 */
package com.solbetia.jiyu.bean.ResponseBean;

/**
 * 分享内容：标题、地址、描述和图标。
 */
public class ShareRep {
    private String title;
    private String url;
    private String desc;
    private String logo;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
}
