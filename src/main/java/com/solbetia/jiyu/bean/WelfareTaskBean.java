/*
 * One welfare-area task with a title, a file string and a list of ad image addresses.
 */
package com.solbetia.jiyu.bean;

import java.util.List;

/**
 * 福利专区的一个任务（api/task/randTask）；urls 为广告图片地址。
 */
public class WelfareTaskBean {
    private String title;
    private String file;
    /**
     * May be null or empty; check before loading images.
     */
    private List<String> urls;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public List<String> getUrls() { return urls; }
    public void setUrls(List<String> urls) { this.urls = urls; }
}
