/*
 * Background request that unbinds one card for BankcardManageActivity2. doInBackground posts the
 * first JSON argument to "unbindCard" via BaseTask.request. onSuccess drops the card from
 * SecureUserInfo's shared list and tells the activity to reload its cards.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.base.BaseTask;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.SecureUserInfo;

import org.json.JSONObject;

/**
 * 解绑银行卡（unbindCard）：成功后从用户的卡里去掉这张并刷新列表，失败由 BaseTask 提示
 */
public class UnbindTask2 extends BaseTask {
    private final BankcardManageActivity2 activity;
    private final BankCard card;

    public UnbindTask2(Context context, BankcardManageActivity2 activity, String progMsg, BankCard card) {
        super(context, progMsg);
        this.activity = activity;
        this.card = card;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        // Only params[0] is sent, so execute needs at least one JSON object.
        return request(params[0], "unbindCard");
    }

    @Override
    public void onSuccess(JSONObject resultJson) {
        // BankCard has no equals override, so the removal matches this exact instance.
        SecureUserInfo.getCards().remove(card);
        activity.loadCards();
    }
}
