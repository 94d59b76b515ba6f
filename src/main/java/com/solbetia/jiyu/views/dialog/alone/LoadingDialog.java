/*
 * Shows a centered loading dialog, which cannot be cancelled, with a title text, and lets callers
 * change that text while it is visible. The layout and dialog are built on the first show(), and
 * later calls re-show them without re-applying the title. Before the first show(), isShowing()
 * returns false and setTitle() does nothing.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * describe: 加载dialog
 */
public final class LoadingDialog {
    private EDialog dialog;
    private Context context;
    /**
     * Kept after the first show() so setTitle can change the text without inflating again.
     */
    private TextView tvTitleLoading;
    private String title;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public LoadingDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void show() {
        if (dialog != null) {
            // The title is not reapplied on reuse, so the text shown is whatever the first show()
            // or the last setTitle call made while the dialog was visible set.
            dialog.show();
            return;
        }
        // 获取布局
        View viewLoading = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        tvTitleLoading = viewLoading.findViewById(R.id.tv_titleLoading);
        tvTitleLoading.setText(title);
        dialog = new EDialog(context, R.style.dialog_center);
        dialog.setCancelable(false);
        dialog.setContentView(viewLoading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setTitle(String titeDialog) {
        // Only a visible dialog is updated. For example, after dismiss() a setTitle call is
        // dropped, and the next show() displays the previous title.
        if (dialog != null && dialog.isShowing()) {
            this.title = titeDialog;
            tvTitleLoading.setText(titeDialog);
        }

    }
}
