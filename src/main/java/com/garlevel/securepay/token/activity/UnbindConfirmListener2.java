/*
 * Confirm handler for BankcardManageActivity2's unbind dialog: it closes the dialog, then asks
 * that activity to unbind its selected card.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.DialogUtil;

/**
 * BankcardManageActivity2 把它接在“确定”按钮上：解绑选中的卡
 */
public class UnbindConfirmListener2 implements View.OnClickListener {
    private final BankcardManageActivity2 activity;

    public UnbindConfirmListener2(BankcardManageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismiss(activity.unbindDialog);
        // selectedCard is read when the button is pressed, so the activity must set it before
        // showing the dialog.
        activity.requestUnbind(activity.selectedCard.card);
    }
}
