/*
 * Creates a ConfirmDialog, shows it at once and returns it, so the caller can keep the reference,
 * as with unbindDialog, and dismiss it later.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.view.View;

public class DialogBuilder {
    public static ConfirmDialog show(Context context, String msg, View.OnClickListener leftListener, String leftText,
                                     View.OnClickListener rightListener, String rightText) {
        ConfirmDialog dialog = new ConfirmDialog(context, msg, leftListener, leftText, rightListener, rightText);
        dialog.show();
        return dialog;
    }
}
