/*
 * Runs app-wide library setup once per process as the Application object, after the parent
 * LibApp's own setup.
 */
package com.solbetia.jiyu.common;

import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.solbetia.worklib.common.LibApp;
import com.vallavan.lib.leto.LetoCore;

import org.xutils.x;

/**
 * 应用的 Application：启动网络库（xUtils）、下载库、日志、崩溃处理和小游戏 SDK。
 */
public class App extends LibApp {

    /**
     * The cast holds only when the process's application is an App; a null passes through
     * unchanged.
     */
    public static App getInstance() {
        return (App) LibApp.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        FileDownloader.setup(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Registered after logging and the other libraries have been set up.
        new CrashHandler().init(this);
        // 小游戏 SDK 须在任何 WebView 创建之前初始化
        LetoCore.init(this);
    }
}
