/*
 * Lazily creates one Handler bound to the main looper; getInstance is synchronized, so concurrent
 * first calls still create only one instance.
 */
package com.vallavan.lib.leto.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的 Handler
 */
public class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }
}
