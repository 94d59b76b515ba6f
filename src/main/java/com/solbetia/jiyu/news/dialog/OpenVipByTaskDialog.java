/*
 * Shows a centered, non-cancellable poster dialog for the VIP-by-task offer and reports the result
 * through an optional DialogSimpleInterface. A poster tap dismisses the dialog and calls
 * onActionDone(""), and the close icon dismisses it and calls onActionCanceled(""). The view is
 * built on the first show() and reused afterwards.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

public final class OpenVipByTaskDialog {
    private Context context ;
    private EDialog dialog;
    /**
     * Can be null, and both click handlers guard against that.
     */
    private DialogSimpleInterface<String> simpleInterface = null;

    public OpenVipByTaskDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        // Repeated calls re-show the existing dialog without inflating a new layout.
        if (dialog != null){
            dialog.show();
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.app_open_vip_by_task_dialog, null);
            ImageView bigPoster = v.findViewById(R.id.big_poster);
            ImageView bigPosterClose = v.findViewById(R.id.big_poster_close);
            bigPoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, so the callback runs with it already hidden.
                    dialog.dismiss();
                    if(simpleInterface != null){
                        simpleInterface.onActionDone("");
                    }
                }
            });
            bigPosterClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(simpleInterface != null){
                        simpleInterface.onActionCanceled("");
                    }
                }
            });

            // Cancelling by back press or outside touch is disabled, so user closes go through the
            // poster or the close icon.
            dialog = new EDialog(context, R.style.dialog_center);
            dialog.setCancelable(false);
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
    /**
     * Programmatic close that fires no callback and does nothing if show() was never called.
     */
    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
