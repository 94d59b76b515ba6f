/*
 * Static switches for optional features: supportAd and supportMiniApp always return true, and
 * supportFcm returns false. initLetoAd initialises the ad manager and the preloader only while
 * adInit is true, then calls the listener either way. To skip the ad setup, setAdInit(false) must
 * run before initLetoAd.
 */
package com.vallavan.lib.leto;

import android.content.Context;

import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.be.AdPreloader;
import com.pelnefen.game.base.listener.ILetoInitListener;

/**
 * 各组件（广告、小游戏、防沉迷）是否在包内，及其初始化
 */
public class LetoComponent {
    /**
     * Defaults to true, so ads are initialised unless setAdInit(false) runs first.
     */
    private static boolean adInit = true;
    private static boolean supportMultiProcess;

    public static boolean supportAd() {
        return true;
    }

    public static boolean supportMiniApp() {
        return true;
    }

    /**
     * 防沉迷组件不在本应用中
     */
    public static boolean supportFcm() {
        return false;
    }

    public static void initLetoAd(Context context) {
        // A null listener means no callback is made.
        initLetoAd(context, null);
    }

    /**
     * 载入广告配置，再交给 AdPreloader（预载是否开启由 setAdPreloadMode 决定）
     */
    public static void initLetoAd(Context context, ILetoInitListener listener) {
        if (adInit) {
            AdManager.getInstance().init(context);
            AdPreloader.getInstance(context);
        }
        if (listener != null) {
            listener.onInit();
        }
    }

    /**
     * 替身：小游戏运行环境的初始化。平台不在，什么也不做。
     */
    public static void initLetoApp(Context context) {
    }

    public static void initFcm(Context context) {
    }

    public static void setAdPreloadMode(boolean flag) {
        // Forwarded straight to AdManager's singleton on each call.
        AdManager.getInstance().setPreloadEnabled(flag);
    }

    public static void setAdInit(boolean flag) {
        adInit = flag;
    }

    public static void setSupportMultiProcess(boolean flag) {
        supportMultiProcess = flag;
    }
}
