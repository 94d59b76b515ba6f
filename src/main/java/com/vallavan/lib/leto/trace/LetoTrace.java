/*
 * Passes debug messages straight to android.util.Log.d with the caller's tag.
 */
package com.vallavan.lib.leto.trace;

import android.util.Log;

public class LetoTrace {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
