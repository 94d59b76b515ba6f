/*
 * Static state for the SDK call in progress: send() stores the merchant callback, connection type
 * and raw order here, later code reads them back, and clear() resets them once the result is
 * delivered. Because the fields are static, a second call started before then overwrites the first
 * call's values.
 */
package com.garlevel.base;

/**
 * 当前一次 SDK 调用的全局信息：商户的结果回调、连接类型（1 正式，其余测试）和商户订单。
 * 结果交回商户后 clear()。
 */
public class GlobalInfo {
    private static OnResultListener listener;
    private static int type;
    private static String order;

    public static OnResultListener getListener() {
        return listener;
    }

    public static void setListener(OnResultListener l) {
        listener = l;
    }

    public static int getType() {
        return type;
    }

    public static void setType(int t) {
        type = t;
    }

    public static String getOrder() {
        return order;
    }

    public static void setOrder(String o) {
        order = o;
    }

    public static void clear() {
        listener = null;
        type = 0;
        order = null;
    }
}
