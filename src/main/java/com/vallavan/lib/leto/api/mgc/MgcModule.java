/*
 * An AbsModule subclass with only a constructor that forwards the Context.
 */
package com.vallavan.lib.leto.api.mgc;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;

/**
 * 替身：平台的接口模块（见 AbsModule）
 */
public class MgcModule extends AbsModule {
    public MgcModule(Context context) {
        super(context);
    }
}
