/*
 * One entry in the user's task list, with title, image, reward, a rejection reason and an update
 * time, all kept as strings.
 */
package com.solbetia.jiyu.bean;

/**
 * 我的任务里的一条记录；reason 为审核不通过的原因。
 */
public class MyTaskBean {
    private String title;
    private String img;
    private String reward;
    /**
     * Only meaningful for rejected entries; check for null or empty before showing it.
     */
    private String reason;
    private String updated_time;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getReward() { return reward; }
    public void setReward(String reward) { this.reward = reward; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getUpdated_time() { return updated_time; }
    public void setUpdated_time(String updated_time) { this.updated_time = updated_time; }
}
