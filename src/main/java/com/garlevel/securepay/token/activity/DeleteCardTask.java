/*
 * Confirm handler bound to one card when it is built: it closes the delete dialog first, then asks
 * the activity to unbind that card. A later change of selection does not change which card is
 * removed.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.util.DialogUtil;

/**
 * 删除确认对话框“确定”：解绑这张卡
 */
public class DeleteCardTask implements View.OnClickListener {
    private final BankcardManageActivity activity;
    private final BankCard card;

    public DeleteCardTask(BankcardManageActivity activity, BankCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismiss(activity.deleteDialog);
        activity.requestUnbind(card);
    }
}
