/*
 * Static factories that wrap a content view in a Dialog sized to a share of the screen width and
 * placed by gravity. The three factories differ only in dialog style and in whether the status-bar
 * translucency flag is added.
 */
package com.solbetia.jiyu.views.web;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solbetia.jiyu.R;

public class CustomDialog {

    /**
     * No instances are made, and only the static methods are used.
     */
    private CustomDialog() {
    }

    public static Dialog getFullDialog(Context context, View view, double percent, int gravity, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        dialog.setCancelable(cancelable);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Width is a fraction of the screen width, for example 1080 px with percent 0.8 gives 864
        // px, and the height is set to match the parent.
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams((int) (width * percent), ViewGroup.MarginLayoutParams.MATCH_PARENT));
        // The translucent-status flag exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    /**
     * Same sizing and gravity as getFullDialog, but with the transparent style and no status-bar
     * flag.
     */
    public static Dialog getTransBackgroundDialog(Context context, View view, double percent, int gravity, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.dialogTransparent);
        dialog.setCancelable(cancelable);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams((int) (width * percent), ViewGroup.MarginLayoutParams.MATCH_PARENT));
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    /**
     * Same style and sizing as getFullDialog, but without the status-bar flag.
     */
    public static Dialog getDialog(Context context, View view, double percent, int gravity, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams((int) (width * percent), ViewGroup.MarginLayoutParams.MATCH_PARENT));
        dialog.getWindow().setGravity(gravity);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
