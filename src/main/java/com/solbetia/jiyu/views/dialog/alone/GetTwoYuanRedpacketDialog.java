/*
 * Shows a centered dialog that cannot be cancelled, with one tappable image, iv_pop, which reports
 * onActionDone with an empty string and then dismisses. Nothing in this dialog calls
 * onActionCanceled. The dialog is built on the first show() and reused afterwards.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

public final class GetTwoYuanRedpacketDialog {
    private EDialog dialog;
    private Context context;
    private DialogSimpleInterface<String> simpleInterface;

    public GetTwoYuanRedpacketDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 获取布局
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_get_two_red_packet, null);

        // Tapping this image is the only way the user can close the dialog.
        ImageView ivSure = viewDialog.findViewById(R.id.iv_pop);
        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleInterface != null) {
                    simpleInterface.onActionDone("");
                }
                dismiss();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // With back presses and outside taps disabled, the dialog closes only through the image
        // tap or a dismiss() call from outside.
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
