/*
 * One entry in the earning-task list, with title, subtitle, reward, a download int, a file string
 * and tag strings.
 */
package com.solbetia.jiyu.bean;

import java.util.List;

/**
 * 赚钱任务列表的一项；isEssential 为 1 表示必做任务。
 */
public class TaskMakeBean {
    /**
     * Any value other than 1, including the default 0, means the task is not required.
     */
    private int isEssential;
    private String title;
    private String subtitle;
    private String reward;
    private int download;
    private String file;
    /**
     * Tags for the entry; may be null, so check before building tag views.
     */
    private List<String> label;

    public int getIsEssential() { return isEssential; }
    public void setIsEssential(int isEssential) { this.isEssential = isEssential; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getReward() { return reward; }
    public void setReward(String reward) { this.reward = reward; }
    public int getDownload() { return download; }
    public void setDownload(int download) { this.download = download; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public List<String> getLabel() { return label; }
    public void setLabel(List<String> label) { this.label = label; }
}
