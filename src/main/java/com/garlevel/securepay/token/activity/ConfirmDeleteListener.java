/*
 * Dismisses the unbind dialog, then opens the delete confirmation for the card selected at click
 * time. selectedCard must already be set when the button is tapped.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.DialogUtil;

/**
 * 解绑对话框“验证”（用户类型 1、8）：再确认一次删除
 */
public class ConfirmDeleteListener implements View.OnClickListener {
    private final BankcardManageActivity activity;

    public ConfirmDeleteListener(BankcardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismiss(activity.unbindDialog);
        activity.showDeleteDialog(activity.selectedCard.card);
    }
}
