/*
 * Passes the signing result straight to the merchant; unlike the pay listeners, it clears no
 * in-use flag.
 */
package com.garlevel.securepay.token;

import com.garlevel.base.OnResultListener;

import org.json.JSONObject;

/**
 * 把结果交给商户
 */
public class SecureSignListener implements OnResultListener {
    private final OnResultListener merchant;

    public SecureSignListener(OnResultListener merchant) {
        this.merchant = merchant;
    }

    @Override
    public void onResult(JSONObject json) {
        merchant.onResult(json);
    }
}
