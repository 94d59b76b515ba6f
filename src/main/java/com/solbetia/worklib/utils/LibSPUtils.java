package com.solbetia.worklib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbetia.worklib.common.LibApp;

/**
 * Key-value store on the running application's SharedPreferences. A missing string reads as "",
 * a missing boolean as false.
 */
public class LibSPUtils {

    /**
     * Depends on LibApp.getInstance(); calls made before the application's onCreate throw.
     */
    private static SharedPreferences sp() {
        return LibApp.getInstance().getSharedPreferences("worklib_sp", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background but updates memory at once, so an immediate read
        // sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}
