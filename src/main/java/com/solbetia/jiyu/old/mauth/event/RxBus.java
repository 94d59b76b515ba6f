/*
 * Process-wide event bus: send pushes any object to whoever is subscribed to the shared serialized
 * PublishSubject at that moment, and events sent with no subscriber are lost.
 */
package com.solbetia.jiyu.old.mauth.event;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的简单事件总线
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    /** 发送事件 */
    public void send(Object event) {
        bus.onNext(event);
    }
}
