/*
 * A Dialog whose one-argument constructor defaults the theme to dialog_center, while the
 * two-argument constructor passes any theme straight to Dialog.
 */
package com.solbetia.jiyu.views.dialog.base;

import android.app.Dialog;
import android.content.Context;

import com.solbetia.jiyu.R;

/**
 * 项目通用Dialog，不带样式时使用居中透明背景的 dialog_center。
 */
public class EDialog extends Dialog {

    public EDialog(Context context) {
        this(context, R.style.dialog_center);
    }

    public EDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
