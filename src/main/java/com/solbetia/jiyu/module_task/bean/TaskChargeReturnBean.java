package com.solbetia.jiyu.module_task.bean;

/**
 * 游戏任务的一条充值返现（任务详情的 "recharge" 数组），以 JSON 传给 ChargeReturnFragment：
 * title 为充值档位说明（如"首次充值6元"），reward 为返现金额（元）。
 */
public class TaskChargeReturnBean {
    private String title;
    /**
     * This holds the amount as a string, not a number, so convert it before any arithmetic.
     */
    private String reward;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getReward() { return reward; }
    public void setReward(String reward) { this.reward = reward; }
}
