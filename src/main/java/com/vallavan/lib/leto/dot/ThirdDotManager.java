/*
 * A static entry point taking a Context. It uses no instance and no state.
 */
package com.vallavan.lib.leto.dot;

import android.content.Context;

/**
 * 替身：第三方埋点。埋点服务不在，什么也不做。
 */
public class ThirdDotManager {
    public static void init(Context context) {
    }
}
