/*
 * An AbsModule subclass whose only member is a constructor that passes the Context up.
 */
package com.vallavan.lib.leto.api.adext;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;

/**
 * 替身：平台的接口模块（见 AbsModule）
 */
public class AdExtCallbackModule extends AbsModule {
    public AdExtCallbackModule(Context context) {
        super(context);
    }
}
