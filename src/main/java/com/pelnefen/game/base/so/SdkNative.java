package com.pelnefen.game.base.so;

import android.content.Context;

/**
 * 替身：平台 native 库（so）的初始化。该库不随本应用提供，
 * soInit 照没有该库的平台那样不加载任何库。
 */
public class SdkNative {
    /**
     * Loads nothing, so calling it more than once has no effect.
     */
    public static void soInit(Context context) {
    }
}
