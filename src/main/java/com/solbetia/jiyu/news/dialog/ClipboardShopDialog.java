/*
 * Shows a centered dialog with a caller-supplied title and two text buttons, and reports which one
 * was tapped through an optional DialogSimpleInterface. The cancel button dismisses the dialog and
 * calls onActionCanceled(""). The search button dismisses it and calls onActionDone(""). The view
 * is built on the first show() and reused afterwards.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

public final class ClipboardShopDialog {

    private Context context;
    private DialogSimpleInterface<String> simpleInterface;
    /**
     * Applied to the title only when the view is first built; it is fixed at construction, so
     * re-shows display the same text.
     */
    private String titleData;

    public ClipboardShopDialog(Context context, String titleData, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.titleData = titleData;
        this.simpleInterface = simpleInterface;
    }

    private EDialog dialog;


    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.app_clipboard_shop_dialog, null);
        TextView title = view.findViewById(R.id.title);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView get = view.findViewById(R.id.toSearch);

        title.setText(titleData);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying; a null listener is skipped, and the payload is
                // always the empty string.
                dialog.dismiss();
                if (simpleInterface != null) simpleInterface.onActionCanceled("");
            }
        });

        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel, but reports onActionDone so the caller can start its
                // search.
                dialog.dismiss();
                if (simpleInterface != null) simpleInterface.onActionDone("");
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // Back press and outside touch are disabled, so the listener always gets either done or
        // canceled.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        // Safe to call before show(); it does nothing while dialog is still null.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
