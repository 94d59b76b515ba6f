/*
 * Shows a centered dialog that cannot be cancelled. Its ll_confirm area reports onActionDone and
 * its close icon reports onActionCanceled, each with an empty string and each followed by
 * dismiss(). The callback is optional, and with none set both targets only dismiss. Views and
 * click handlers are set up once on the first show(), and later calls re-show that instance.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

public final class GetCashThreeTimesDialog {
    private EDialog dialog;
    private Context context;
    private DialogSimpleInterface<String> simpleInterface;

    public GetCashThreeTimesDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 获取布局
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_get_cash_three_times, null);

        LinearLayout llConfirm = viewDialog.findViewById(R.id.ll_confirm);
        ImageView ivClose = viewDialog.findViewById(R.id.iv_close);
        // The click target is the whole LinearLayout, so taps on any child that does not handle
        // clicks itself also land here.
        llConfirm.setOnClickListener(new View.OnClickListener() {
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
        // No dismiss listener is set, so a dismiss() call from outside reports nothing to the
        // callback.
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
