/*
 * Routes the title-bar back click to onBackPressed, so it follows whatever back handling the
 * activity defines.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

/**
 * 标题栏返回：与按返回键相同
 */
public class BackClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
