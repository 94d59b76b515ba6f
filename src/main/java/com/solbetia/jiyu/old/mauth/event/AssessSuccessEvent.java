package com.solbetia.jiyu.old.mauth.event;

/**
 * @title: 测评成功事件
 */

public class AssessSuccessEvent {

}
