/*
 * Base class that stores the Context each module is built with, for subclasses to use.
 */
package com.vallavan.lib.leto.api;

import android.content.Context;

/**
 * 替身：平台给游戏的接口模块的基类。平台（游戏、服务器、广告网络）不在，模块没有接口。
 */
public abstract class AbsModule {
    protected final Context context;

    public AbsModule(Context context) {
        this.context = context;
    }
}
