/*
 * Dismiss helper shared by the unbind dialog listeners of both card management activities.
 */
package com.garlevel.securepay.token.util;

import com.garlevel.securepay.token.widget.dialog.ConfirmDialog;

public class DialogUtil {
    /** 还没建或已关的对话框不用处理 */
    public static void dismiss(ConfirmDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
