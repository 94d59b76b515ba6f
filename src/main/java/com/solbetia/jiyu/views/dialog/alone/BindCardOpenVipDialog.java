/*
 * Shows a centered dialog that cannot be cancelled, with a confirm button and a close icon, and
 * reports which one was pressed through a DialogSimpleInterface. Both reports pass an empty
 * string. The view and dialog are built on the first show() and reused by later calls. Each button
 * reports to the callback, when one is set, before dismissing.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

public final class BindCardOpenVipDialog {
    private EDialog dialog;
    private Context context;
    private DialogSimpleInterface<String> simpleInterface;

    public BindCardOpenVipDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        // Re-show the instance built earlier instead of inflating a second layout.
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 获取布局
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_bind_card_open_vip, null);

        Button btnConfirm = viewDialog.findViewById(R.id.btn_confirm);
        ImageView ivClose = viewDialog.findViewById(R.id.iv_close);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleInterface != null) {
                    // The payload carries no data, so the method called is the only result.
                    simpleInterface.onActionDone("");
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleInterface != null) {
                    simpleInterface.onActionCanceled("");
                }
                dismiss();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // Back presses and outside taps are ignored, so only the two buttons close the dialog. A
        // dismiss() call from outside reports nothing.
        dialog.setCancelable(false);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
