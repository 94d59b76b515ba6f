/*
 * Shows a centered payment-failure dialog with three controls. The close and alipay controls only
 * dismiss it. The openvip control dismisses it and then starts NewOpenVipUI from the constructor's
 * context. As in the other dialogs here, the view is built on the first show() and reused on later
 * calls.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.ui.activity.NewOpenVipUI;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * 支付失败
 */
public class BankCardPayFailedDialog {
    private Context context;
    private BindBankCardCallback bindBankCardCallback;
    private EDialog dialog;

    public BankCardPayFailedDialog(Context context, BindBankCardCallback bindBankCardCallback) {
        this.context = context;
        this.bindBankCardCallback = bindBankCardCallback;
    }

    /**
     * Lazy build: only the first call inflates the layout and attaches listeners; later calls just
     * call show() on the existing EDialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.bank_card_open_vip_failed_dialog, null);
        TextView alipay = view.findViewById(R.id.alipay);
        TextView openvip = view.findViewById(R.id.openvip);
        final ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the null-checked dismiss(); by the time any click arrives, show()
                // has already assigned dialog.
                dismiss();
            }
        });
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        openvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first, then launches the VIP opening screen from the same context that
                // was used to build the dialog.
                Intent i = new Intent(context, NewOpenVipUI.class);
                context.startActivity(i);
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // Back-press and outside-touch cancellation are both off, so only the three controls above
        // close this dialog.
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
        void getSmsCode();

        void submitCode(String code);
    }
}
