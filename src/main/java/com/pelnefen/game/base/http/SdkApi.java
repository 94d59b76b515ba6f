/*
 * Entry point for server API setup; init currently performs no work.
 */
package com.pelnefen.game.base.http;

import android.content.Context;

/**
 * 替身：平台服务器接口的初始化。平台服务器不在，这里没有可连的地址，什么也不做。
 */
public class SdkApi {
    public static void init(Context context) {
    }
}
