/*
 * Makes the title-bar back button act like the hardware back key by sending a synthetic back
 * key-down straight to the activity's onKeyDown.
 */
package com.garlevel.mobilebank.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 标题栏返回：与按返回键相同，结束网银页面并查询订单
 */
public class TitleBackClickListener implements View.OnClickListener {
    private final MobileBankActivity activity;

    public TitleBackClickListener(MobileBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a key-down event is built; no key-up follows it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
