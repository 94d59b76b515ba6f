/*
 * Binds ConfirmCloseDialog to the VIP task layout. Confirm and close dismiss the dialog and report
 * through the base class callbacks.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 会员任务弹窗：去开通会员 / 关闭
 */
public final class TaskVipCanGetDialog extends ConfirmCloseDialog {

    public TaskVipCanGetDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        super(context, simpleInterface, R.layout.dialog_task_vip_can_get);
    }
}
