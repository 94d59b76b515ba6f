package com.solbetia.worklib.base.http.xuil;

import org.xutils.common.Callback;

/**
 * xUtils callback with empty bodies, so callers override only what they need. The type argument
 * tells xUtils what to load: String for a response body, File for a download.
 */
public class MyCallBack<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    /**
     * xUtils calls this last, after onSuccess, onError or onCancelled.
     */
    @Override
    public void onFinished() {
    }
}
