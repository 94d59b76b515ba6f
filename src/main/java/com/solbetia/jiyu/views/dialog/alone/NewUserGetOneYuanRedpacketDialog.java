/*
 * Binds ConfirmCloseDialog to the new-user red packet layout. Confirm and close behave as in the
 * base class, reporting onActionDone or onActionCanceled with an empty string.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 新人1元红包弹窗：立即领取 / 关闭
 */
public final class NewUserGetOneYuanRedpacketDialog extends ConfirmCloseDialog {

    public NewUserGetOneYuanRedpacketDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        super(context, simpleInterface, R.layout.dialog_new_user_get_one_yuan_redpacket);
    }
}
