/*
 * Wraps the merchant's callback for secure pay.
 */
package com.garlevel.securepay.token;

import com.garlevel.base.OnResultListener;

import org.json.JSONObject;

/**
 * 复位 mSecurePayInUse，再把结果交给商户
 */
public class SecurePayListener implements OnResultListener {
    private final OnResultListener merchant;

    public SecurePayListener(OnResultListener merchant) {
        this.merchant = merchant;
    }

    @Override
    public void onResult(JSONObject json) {
        // The flag is cleared before the merchant's code runs, so it already reads false there,
        // even if that code starts another payment.
        SecurePayService.mSecurePayInUse = false;
        merchant.onResult(json);
    }
}
