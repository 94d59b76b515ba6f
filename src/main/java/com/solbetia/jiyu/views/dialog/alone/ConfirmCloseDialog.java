/*
 * Base for simple two-exit dialogs: a subclass supplies only a layout, and that layout must
 * contain btn_confirm and iv_close. show() inflates the layout once, wires both views and caches
 * the EDialog, so later calls just show it again. Each click dismisses the dialog first and then
 * reports to the DialogSimpleInterface with an empty string. Back presses and outside touches are
 * ignored, so these two views are the only way out.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 只有确认按钮（btn_confirm）和关闭图标（iv_close）的弹窗：确认回调 onActionDone，关闭回调 onActionCanceled
 */
abstract class ConfirmCloseDialog {

    private final Context context;
    private final int layoutId;
    private final DialogSimpleInterface<String> simpleInterface;
    private EDialog dialog;

    ConfirmCloseDialog(Context context, DialogSimpleInterface<String> simpleInterface, int layoutId) {
        this.context = context;
        this.simpleInterface = simpleInterface;
        this.layoutId = layoutId;
    }

    /**
     * Because the cached dialog is reused, the layout is inflated and the listeners are set only
     * on the first call.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        // inflated against a parent, so the root keeps its layout_width (a null parent drops it)
        View view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);

        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                simpleInterface.onActionDone("");
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                simpleInterface.onActionCanceled("");
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        dialog.setCancelable(false);
        // Passing the params kept from inflation applies the layout root's own size to the dialog
        // content.
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Does nothing if show() has never run, and it calls neither callback.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
