/*
 * Shows a centered success dialog that the user can only close through its own controls. The view
 * and EDialog are built on the first show() call and reused afterwards. Tapping the ok image
 * dismisses the dialog and then notifies the caller through BindBankCardCallback.close().
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

public class BankCardCashSuccessDialog {
    private Context context;
    private BindBankCardCallback bindBankCardCallback;
    /**
     * Stays null until the first show() call; dismiss() relies on that null check when it is
     * called before any show().
     */
    private EDialog dialog;

    public BankCardCashSuccessDialog(Context context, BindBankCardCallback bindBankCardCallback) {
        this.context = context;
        this.bindBankCardCallback = bindBankCardCallback;
    }

    /**
     * The first call inflates the layout and wires the listener; every later call only re-shows
     * the same EDialog, so the view is never inflated twice.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.bank_card_cash_success_dialog, null);
        final ImageView ok = view.findViewById(R.id.ok);
        final ImageView close = view.findViewById(R.id.close);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Runs after dismiss(), and the callback is not null-checked, so the constructor
                // must receive a non-null callback.
                bindBankCardCallback.close();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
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

    public interface BindBankCardCallback {

        void close();
    }
}
