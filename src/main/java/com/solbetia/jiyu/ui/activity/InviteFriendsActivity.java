/*
 * Declares an activity that returns layout id 0 and does nothing in initView.
 */
package com.solbetia.jiyu.ui.activity;

import com.solbetia.jiyu.base.BaseActivity;

public class InviteFriendsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }
}
