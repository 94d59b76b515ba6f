/*
 * Confirms whether to leave and reports through DialogSimpleInterface. tv_exit sends onActionDone,
 * and tv_continue sends onActionCanceled. A dismissal that came from no button also ends in
 * onActionCanceled through the dismiss listener. The actionReported flag links the button handlers
 * to that listener so each showing gives at most one callback. show() clears the flag every time,
 * including when it re-shows the dialog built on the first call.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * Describe : 退出确认dialog
 */
public final class ExitConfirmDialog {
    private EDialog dialog;
    private Context context;
    private DialogSimpleInterface<String> simpleInterface;
    /**
     * This flag is true once a button has reported in the current showing, and the dismiss
     * listener reads it.
     */
    private boolean actionReported;

    public ExitConfirmDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        // The flag is cleared ahead of the reuse branch. A re-shown dialog would otherwise still
        // carry the last button press and would stay silent on its next non-button dismissal.
        actionReported = false;
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 获取布局
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_exit_confirm, null);

        TextView tvExit = viewDialog.findViewById(R.id.tv_exit);
        TextView tvContinue = viewDialog.findViewById(R.id.tv_continue);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismiss(), so the dismiss listener always finds it true
                // after a button press.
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
        // Back presses and outside taps cannot close the dialog, so a non-button dismissal can
        // only come from a dismiss() call.
        dialog.setCancelable(false);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(false);
        // This fires on every dismissal, whatever caused it. It reports onActionCanceled only
        // when no button has already reported a result.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!actionReported && simpleInterface != null) {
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
