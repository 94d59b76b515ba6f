/*
 * Dismisses the second management screen's unbind dialog, then opens the delete confirmation for
 * the card selected at click time. selectedCard must already be set when the button is tapped.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.DialogUtil;

/**
 * BankcardManageActivity2 把它接在“验证”按钮（用户类型 1、8）上：再确认一次删除
 */
public class ConfirmDeleteListener2 implements View.OnClickListener {
    private final BankcardManageActivity2 activity;

    public ConfirmDeleteListener2(BankcardManageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismiss(activity.unbindDialog);
        activity.showDeleteDialog(activity.selectedCard.card);
    }
}
