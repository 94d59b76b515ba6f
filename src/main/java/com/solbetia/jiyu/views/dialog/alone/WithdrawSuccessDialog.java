/*
 * Shows a centred success modal from a fixed layout with a confirm button and a close icon,
 * building it on the first show() and reusing that dialog on every later call. Confirm reports
 * onActionDone before hiding, while close hides first and then reports onActionCanceled. Both pass
 * an empty string and skip the callback when none was given.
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

/**
 * @description 提现成功弹窗
 */
public final class WithdrawSuccessDialog {
    
    private Context context;
    /**
     * Null until the first show(); it is kept after dismiss() so that later show() calls redisplay
     * the same view.
     */
    private EDialog dialog;
    private DialogSimpleInterface<String> simpleInterface;
    
    public WithdrawSuccessDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }
    
    public void show() {
        // Reuse path: text and listeners are not rebuilt on later calls.
        if (dialog != null) {
            dialog.show();
            return;
        }
        
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_success, null);
        
        Button btnConfirm    = view.findViewById(R.id.btn_confirm);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        btnConfirm.setOnClickListener(new View.OnClickListener() {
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
                // Here dismiss() is requested before the callback runs, the opposite order to the
                // confirm button.
                dismiss();

                if (simpleInterface != null) {
                    simpleInterface.onActionCanceled("");
                }
            }
        });
        
        dialog = new EDialog(context, R.style.dialog_center);
        // Back press and outside taps are disabled, leaving the two buttons as the only way to
        // close it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        
        dialog.show();
        
    }
    
    /**
     * No effect before the first show(), while dialog is still null.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
