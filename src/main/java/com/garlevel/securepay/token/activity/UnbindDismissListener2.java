/*
 * Closes BankcardManageActivity2's unbind dialog without unbinding; a null or already hidden
 * dialog is left alone.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.DialogUtil;

/**
 * 解绑对话框“取消”
 */
public class UnbindDismissListener2 implements View.OnClickListener {
    private final BankcardManageActivity2 activity;

    public UnbindDismissListener2(BankcardManageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismiss(activity.unbindDialog);
    }
}
