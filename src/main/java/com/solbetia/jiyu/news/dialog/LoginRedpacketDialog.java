/*
 * Shows a centered, non-cancellable red-packet prompt with a get button and a cancel button. Get
 * dismisses the dialog and calls onActionDone(""), and cancel dismisses it and calls
 * onActionCanceled(""). The callback is optional and is read when each button is clicked.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

public final class LoginRedpacketDialog {
    private Context context ;
    private EDialog dialog;
    /**
     * Optional listener. A null value just means the buttons close the dialog without reporting
     * anything.
     */
    private DialogSimpleInterface<String> simpleInterface = null;

    public LoginRedpacketDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        // Inflation and wiring happen once, and later calls reuse the cached dialog.
        if (dialog != null){
            dialog.show();
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.app_login_red_package_dialog, null);
            ImageView get = v.findViewById(R.id.new_user_redpackage_get);
            ImageView cancel = v.findViewById(R.id.new_user_redpackage_cancel);
            get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog field is read at click time, after show() has assigned it below.
                    dialog.dismiss();
                    if (simpleInterface != null){
                        simpleInterface.onActionDone("");
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (simpleInterface != null){
                        simpleInterface.onActionCanceled("");
                    }
                }
            });

            // With back and outside-touch cancelling disabled, the user leaves only through get or
            // cancel, so one of the two callbacks always fires on a user close.
            dialog = new EDialog(context, R.style.dialog_center);
            dialog.setCancelable(false);
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Closes silently, with no callback, and does nothing before the first show().
     */
    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
