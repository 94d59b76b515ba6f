/*
 * An immutable pair of an event type and a message string, posted on EventBus; receivers branch on
 * getType to know how to read getMessage.
 */
package com.solbetia.jiyu.vestbag.ddyz.bean.event;

/**
 * EventBus 消息：type 为事件类型（如 "head_image"），message 为内容（如头像地址）。
 */
public class MessageEvent {
    private String type;
    private String message;

    public MessageEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() { return type; }
    public String getMessage() { return message; }
}
