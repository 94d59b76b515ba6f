/*
 * Shows a centred modal built from a fixed layout with a confirm button and a close icon, building
 * it on the first show() and reusing it on every later call. Confirm reports onActionDone and
 * close reports onActionCanceled, each with an empty string and only when a callback was given,
 * and both then hide the dialog through dismiss().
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
 * @description 新人1元提现成功弹窗
 */
public final class WithdrawAfterNewUserOneYuanDialog {
    
    private Context context;
    /**
     * Null until the first show(); after that it holds the one built dialog, which dismiss() only
     * hides so that the next show() can reuse it.
     */
    private EDialog dialog;
    private DialogSimpleInterface<String> simpleInterface;
    
    public WithdrawAfterNewUserOneYuanDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }
    
    public void show() {
        // A dialog built earlier is shown again as it is, so the layout is inflated and the
        // listeners are attached only once per instance.
        if (dialog != null) {
            dialog.show();
            return;
        }
        
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_success_after_get_one_yuan_pac, null);
        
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
        
        // The callback runs while the dialog is still showing, and dismiss() follows it.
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
        // Back press and outside taps are both disabled, so the two buttons are the only way the
        // user can close it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        
        dialog.show();
        
    }
    
    /**
     * Does nothing before the first show(); the dialog object is kept, so a later show() displays
     * the same view again.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
