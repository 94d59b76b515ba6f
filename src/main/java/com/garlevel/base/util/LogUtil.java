/*
 * Thin wrappers over android.util.Log; String.valueOf lets a null message be logged as "null".
 */
package com.garlevel.base.util;

import android.util.Log;

public class LogUtil {
    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
