/*
 * Holds the full state of one task for its detail page: identity, status, titles, reward amounts,
 * links and what the user has already submitted. A nested step type pairs step text with its
 * images.
 */
package com.solbetia.jiyu.bean;

import java.util.List;

/**
 * 任务详情（api/task/detail 的 data）。task_status：-1 未领取，0 已领取，1 已完成，2 审核中，3 已拒绝。
 * reward0 / reward1 为普通 / 会员奖金；task_file、task_phone、remark 是已提交的资料。
 */
public class TaskDetailsBean {
    private int id;
    /**
     * Defaults to 0, which in the mapping above means claimed, not -1 for unclaimed, so a response
     * without this key reads as claimed.
     */
    private int task_status;
    private int isGame;
    private int delimitation;
    private String title;
    private String subtitle;
    private String file;
    private int download;
    private int doneNum;
    private String reward;
    /**
     * Both rewards are strings; show reward1 to members and reward0 otherwise, and parse only when
     * a sum or comparison is needed.
     */
    private String reward0;
    private String reward1;
    private String qrcode;
    private String url;
    /**
     * May be null; guard before reading index 0.
     */
    private List<String> task_file;
    private String task_phone;
    private String remark;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getTask_status() { return task_status; }
    public void setTask_status(int task_status) { this.task_status = task_status; }
    public int getIsGame() { return isGame; }
    public void setIsGame(int isGame) { this.isGame = isGame; }
    public int getDelimitation() { return delimitation; }
    public void setDelimitation(int delimitation) { this.delimitation = delimitation; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public int getDownload() { return download; }
    public void setDownload(int download) { this.download = download; }
    public int getDoneNum() { return doneNum; }
    public void setDoneNum(int doneNum) { this.doneNum = doneNum; }
    public String getReward() { return reward; }
    public void setReward(String reward) { this.reward = reward; }
    public String getReward0() { return reward0; }
    public void setReward0(String reward0) { this.reward0 = reward0; }
    public String getReward1() { return reward1; }
    public void setReward1(String reward1) { this.reward1 = reward1; }
    public String getQrcode() { return qrcode; }
    public void setQrcode(String qrcode) { this.qrcode = qrcode; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<String> getTask_file() { return task_file; }
    public void setTask_file(List<String> task_file) { this.task_file = task_file; }
    public String getTask_phone() { return task_phone; }
    public void setTask_phone(String task_phone) { this.task_phone = task_phone; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    /**
     * 游戏任务的一个步骤，取自与普通任务相同的 "step" 数组。
     */
    public static class TaskStep {
        private String desc;
        /**
         * A step may carry several images or none, so the list can be empty or null.
         */
        private List<String> img;

        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public List<String> getImg() { return img; }
        public void setImg(List<String> img) { this.img = img; }
    }
}
