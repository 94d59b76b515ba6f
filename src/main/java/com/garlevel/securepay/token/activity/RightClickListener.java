/*
 * Click listener that opens the given activity's more page through startMoreActivity, whatever
 * view was tapped.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

/**
 * 标题栏右侧：打开更多页
 */
public class RightClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    public RightClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startMoreActivity();
    }
}
