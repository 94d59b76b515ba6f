/*
 * Asks the user to confirm and reports the answer through DialogSimpleInterface. tv_exit sends
 * onActionDone, tv_continue sends onActionCanceled, and any other dismissal falls back to
 * onActionCanceled. The buttons and the dismiss listener share the actionReported flag, so each
 * showing yields at most one callback. show() clears that flag on every call, including when it
 * re-shows the dialog built on the first call.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * Describe : 取消赞助确认dialog
 */
public final class CancelSubcriptVipConfirmDialog {
    private EDialog dialog;
    private Context context;
    private DialogSimpleInterface<String> simpleInterface;
    /**
     * A button sets this to true before dismissing, so the dismiss listener skips its fallback
     * cancel for that showing.
     */
    private boolean actionReported;

    public CancelSubcriptVipConfirmDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        // The flag is reset before the reuse branch. Otherwise a re-shown dialog would keep the
        // last button press, and its next non-button dismissal would report nothing.
        actionReported = false;
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 获取布局
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_subscript_vip_confirm, null);

        ImageView ivClose = viewDialog.findViewById(0);
        TextView tvExit = viewDialog.findViewById(R.id.tv_exit);
        TextView tvContinue = viewDialog.findViewById(R.id.tv_continue);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismiss(), so it is already true whenever the dismiss
                // listener runs.
                actionReported = true;
                if (simpleInterface != null) {
                    simpleInterface.onActionDone("");
                }
                dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionReported = true;
                if (simpleInterface != null) {
                    simpleInterface.onActionCanceled("");
                }
                dismiss();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // Back presses and outside taps cannot close the dialog, so only a dismiss() call from
        // outside reaches the fallback cancel without a button.
        dialog.setCancelable(false);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(false);
        // This runs on every dismissal, including both button paths and outside calls to
        // dismiss(). It reports onActionCanceled only when no button has already reported
        // an outcome.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (simpleInterface != null && !actionReported) {
                    simpleInterface.onActionCanceled("");
                }
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
