/*
 * Confirm handler for BankcardManageActivity's unbind dialog: it closes the dialog first, then
 * asks the activity to unbind its selected card.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.DialogUtil;

/**
 * 解绑对话框“确定”：解绑选中的卡
 */
public class UnbindConfirmListener implements View.OnClickListener {
    private final BankcardManageActivity activity;

    public UnbindConfirmListener(BankcardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismiss(activity.unbindDialog);
        // selectedCard is read at click time, so the activity must set it before the dialog is
        // shown.
        activity.requestUnbind(activity.selectedCard.card);
    }
}
