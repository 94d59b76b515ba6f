/*
 * Shows a centered two-button dialog for the not-enough-money case and reports the choice through
 * an optional DialogSimpleInterface. The get button dismisses the dialog and calls onActionDone.
 * The cancel button dismisses it and calls onActionCanceled. Both pass an empty string. The
 * EDialog is built on the first show() and reused afterwards.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

public final class CashMoneyNoEnoughMoneyDialog {

    private Context context;
    private DialogSimpleInterface<String> simpleInterface;

    public CashMoneyNoEnoughMoneyDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    /**
     * Null until the first show(); later show() calls re-display this instance instead of
     * inflating again.
     */
    private EDialog dialog;

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.app_cash_no_enough_money_dialog, null);
        ImageView getButton = view.findViewById(R.id.new_user_redpackage_get);
        ImageView cancelButton = view.findViewById(R.id.new_user_redpackage_cancel);
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss comes before the listener call, so the dialog is already closing
                // when the caller reacts.
                dialog.dismiss();
                // A null listener is allowed, and the payload is always the empty string, so
                // callers can only tell which button was tapped.
                if (simpleInterface != null)  simpleInterface.onActionDone("");
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (simpleInterface != null)  simpleInterface.onActionCanceled("");
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // Neither back press nor an outside touch closes it, so the listener always hears one of
        // the two outcomes.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
