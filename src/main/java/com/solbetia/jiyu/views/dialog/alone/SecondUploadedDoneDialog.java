/*
 * Binds ConfirmCloseDialog to the second-upload-done layout; all click handling, dismissal and the
 * empty-string callbacks come from the base class.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 普通用户完成第二个任务后提示开通会员：去开通 / 关闭（回到赚钱页）
 */
public final class SecondUploadedDoneDialog extends ConfirmCloseDialog {

    public SecondUploadedDoneDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        super(context, simpleInterface, R.layout.dialog_second_uploaded_done);
    }
}
