/*
 * Cancel handler for BankcardManageActivity2's unbind dialog: it only closes that activity's
 * unbindDialog, so no request is sent and the list stays unchanged.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.DialogUtil;

/**
 * BankcardManageActivity2 把它接在“取消”按钮（用户类型 1、8）上：关闭对话框
 */
public class UnbindCancelListener2 implements View.OnClickListener {
    private final BankcardManageActivity2 activity;

    public UnbindCancelListener2(BankcardManageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismiss(activity.unbindDialog);
    }
}
