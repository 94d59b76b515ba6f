package com.vallavan.lib.leto.mgc.util;

import android.content.Context;

/**
 * 替身：平台服务器的金币接口
 */
public class MGCApiUtil {
    /**
     * 向平台服务器取金币配置，结果交给 callback。平台服务器不在，不发请求，也没有回调。
     */
    public static void getCoinConfig(Context context, Object callback) {
    }
}
