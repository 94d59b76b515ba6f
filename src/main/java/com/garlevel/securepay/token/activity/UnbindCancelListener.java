/*
 * Cancel handler for BankcardManageActivity's unbind dialog: it only closes the activity's
 * unbindDialog and leaves the card and list untouched.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.DialogUtil;

/**
 * 解绑对话框“取消”（用户类型 1、8）
 */
public class UnbindCancelListener implements View.OnClickListener {
    private final BankcardManageActivity activity;

    public UnbindCancelListener(BankcardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismiss(activity.unbindDialog);
    }
}
