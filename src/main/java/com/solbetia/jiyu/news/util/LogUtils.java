/*
 * Static logging helpers that write either to Android Log or to the Logger library. Each method
 * checks the shared isOpenLog flag first, so a single assignment turns all of them on or off.
 */
package com.solbetia.jiyu.news.util;

import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

public class LogUtils {

    /**
     * Public and mutable. Setting it to false at any time makes every method below return without
     * logging.
     */
    public static boolean isOpenLog = true;

    public static void log(String msg) {
        if (isOpenLog)
            Log.e("FUCK", msg);
    }

    public static void log(Object msg) {
        // A new Gson instance serializes the object on each call, but only while logging is on.
        if (isOpenLog)
            Log.e("FUCK", "对象 : " + new Gson().toJson(msg));
    }

    public static void logE(String TAG, String msg) {
        if (isOpenLog)
            Log.e(TAG, msg);
    }

    public static void logE(String msg) {
        if (isOpenLog)
            Logger.e(msg);
    }

    public static void logD(String msg) {
        if (isOpenLog)
            Logger.d(msg);
    }

    public static void logD(Object msg) {
        if (isOpenLog)
            Logger.d(msg);
    }

    public static void logJson(String msg) {
        if (isOpenLog)
            Logger.json(msg);
    }


}
