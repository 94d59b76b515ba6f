package com.solbetia.jiyu.module_task.bean;

/**
 * 游戏任务的一条充值返现（任务详情的 "recharge" 数组），以 JSON 传给 ChargeReturnFragment。
 */
public class TaskChargeReturnBean {
}
