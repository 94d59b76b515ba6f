/*
 * Static SDK settings; third-party toasts are on until setThirdpartyToast(false), and init reads
 * nothing.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

/**
 * SDK 的全局设置
 */
public class SdkConfig {
    private static boolean thirdpartyToast = true;

    /**
     * 其余设置本由平台服务器下发；平台服务器不在（替身），这里没有可读的。
     */
    public static void init(Context context) {
    }

    public static void setThirdpartyToast(boolean show) {
        thirdpartyToast = show;
    }

    public static boolean isThirdpartyToast() {
        return thirdpartyToast;
    }
}
