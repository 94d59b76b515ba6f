/*
 * sendPush ignores every argument and calls the callback synchronously with false, so callers
 * always see a failed send.
 */
package com.solbetia.jiyu.utils.push;

import com.mob.pushsdk.MobPushCallback;

/**
 * 模拟服务端发送推送（测试用）。当前推送 SDK 没有发送接口，结果总是 false。
 */
public class SimulateRequest {

    public static void sendPush(int type, String content, int space, String extras, String scheme, MobPushCallback<Boolean> callback) {
        callback.onCallback(false);
    }
}
