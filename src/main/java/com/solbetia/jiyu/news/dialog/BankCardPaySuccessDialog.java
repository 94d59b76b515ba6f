/*
 * Shows a centered "activation succeeded" dialog whose ok and close images both just dismiss it.
 * The EDialog is created on the first show() and re-shown on later calls.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * 开通成功
 */
public class BankCardPaySuccessDialog {
    private Context context;
    private BindBankCardCallback bindBankCardCallback;
    private EDialog dialog;

    public BankCardPaySuccessDialog(Context context, BindBankCardCallback bindBankCardCallback) {
        this.context = context;
        this.bindBankCardCallback = bindBankCardCallback;
    }

    /**
     * The first call inflates the layout and wires both images; later calls skip straight to
     * re-showing the existing dialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.bank_card_open_vip_success_dialog, null);
        final ImageView ok = view.findViewById(R.id.ok);
        final ImageView close = view.findViewById(R.id.close);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; neither click handler calls any method of the stored callback.
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // Not cancelable by back press or outside touch, so the ok and close images are the only
        // way out.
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
