/*
 * A static init hook taking a Context, with an empty body and no state.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;

/**
 * 替身：游戏时长的记录与上报。平台服务器不在，什么也不做。
 */
public class GamePlayManager {
    public static void init(Context context) {
    }
}
