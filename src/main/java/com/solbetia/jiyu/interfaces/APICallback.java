package com.solbetia.jiyu.interfaces;

import android.util.Log;

/**
 * Answer of an APIUtils request, delivered on the main thread: onSuccess with the response body,
 * or onError with the failure; onFinished runs after either.
 */
public class APICallback<T> {

    public void onSuccess(T t) {
    }

    /**
     * By default a failure is only logged. onSuccess and onFinished do nothing unless overridden.
     */
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e("APICallback", "请求失败: " + ex);
    }

    public void onFinished() {
    }
}
