/*
 * Starts a WeChat pay request through the shared send path, always with no progress message.
 */
package com.garlevel.securepay.token;

import android.content.Context;

/**
 * 微信支付：订单发到支付服务器 wechatPay
 */
public class WechatPayTask {
    public void start(Context context, String jsonStr, int connType, WechatPayListener listener) {
        SecurePayTask.send(context, jsonStr, connType, listener, "", "wechatPay");
    }
}
