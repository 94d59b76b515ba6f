/*
 * Shows a centered dialog that cannot be cancelled, with a confirm image that reports onActionDone
 * and a close image that reports onActionCanceled. Both send an empty string and both are followed
 * by dismiss(). The callback is optional, and with none set the images only dismiss. Setup happens
 * on the first show(), and later calls re-show that instance.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * Describe : 必做dialog
 */
public final class MakeMoneyTopMustDoDialog {
    private EDialog dialog;
    private Context context;
    private DialogSimpleInterface<String> simpleInterface;

    public MakeMoneyTopMustDoDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        if (dialog != null) {
            // Reuse the dialog and click handlers created by the first call.
            dialog.show();
            return;
        }
        // 获取布局
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_make_money_must_do_top, null);

        ImageView ivConfirm = viewDialog.findViewById(R.id.iv_confirm);
        ImageView ivClose = viewDialog.findViewById(R.id.iv_close);
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleInterface != null) {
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
        // Back presses and outside taps are ignored, so only the two images close the dialog,
        // apart from a dismiss() call from outside, which reports nothing.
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
