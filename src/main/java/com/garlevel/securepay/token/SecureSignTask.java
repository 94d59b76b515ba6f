/*
 * Starts a signing request through the shared send path, which posts the order to secureSign.
 */
package com.garlevel.securepay.token;

import android.content.Context;

/**
 * 签约授权：订单发到支付服务器 secureSign
 */
public class SecureSignTask {
    public void start(Context context, String jsonStr, int connType, SecureSignListener listener, boolean displayUI) {
        SecurePayTask.send(context, jsonStr, connType, listener, displayUI ? "正在签约..." : "", "secureSign");
    }
}
