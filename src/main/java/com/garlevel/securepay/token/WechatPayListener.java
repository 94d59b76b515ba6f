/*
 * Wraps the merchant's callback for WeChat pay.
 */
package com.garlevel.securepay.token;

import com.garlevel.base.OnResultListener;

import org.json.JSONObject;

/**
 * 复位 mWechatPayInUse，再把结果交给商户
 */
public class WechatPayListener implements OnResultListener {
    private final OnResultListener merchant;

    public WechatPayListener(OnResultListener merchant) {
        this.merchant = merchant;
    }

    @Override
    public void onResult(JSONObject json) {
        // The flag is cleared before the merchant's code runs, so it already reads false inside
        // the merchant's callback.
        SecurePayService.mWechatPayInUse = false;
        merchant.onResult(json);
    }
}
