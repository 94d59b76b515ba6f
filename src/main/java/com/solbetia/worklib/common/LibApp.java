/*
 * Holds a static reference to the running Application, set in onCreate. getInstance returns null
 * until then.
 */
package com.solbetia.worklib.common;

import android.app.Application;

/**
 * 公共库的 Application：保存正在运行的实例，供库内工具类（图片加载、SharedPreferences）取全局 Context。
 */
public class LibApp extends Application {

    private static LibApp instance;

    public static LibApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
