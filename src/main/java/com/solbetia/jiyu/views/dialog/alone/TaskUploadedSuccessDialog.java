/*
 * Binds ConfirmCloseDialog to the task-uploaded-success layout. The base class supplies the
 * confirm and close handling and the empty-string callbacks.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 任务提交成功弹窗：去分享 / 关闭
 */
public final class TaskUploadedSuccessDialog extends ConfirmCloseDialog {

    public TaskUploadedSuccessDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        super(context, simpleInterface, R.layout.dialog_task_uploaded_success);
    }
}
