/*
 * A single-string event payload.
 */
package com.solbetia.jiyu.bean.event;

/**
 * EventBus 消息，message 为事件名，如 "success_buyvip"、"add_openbank"、"from_makehall"。
 */
public class MessageEvent {
    /**
     * Set only by the constructor, since there is no setter.
     */
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
