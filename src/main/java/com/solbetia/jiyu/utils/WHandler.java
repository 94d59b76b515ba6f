/*
 * A Handler bound to the main looper that refers to its Activity only through a WeakReference, so
 * the handler does not keep the Activity reachable.
 */
package com.solbetia.jiyu.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只持有 Activity 的弱引用，避免延时任务泄漏页面
 */
public class WHandler extends Handler {

    private final WeakReference<Activity> activity;

    public WHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }
}
