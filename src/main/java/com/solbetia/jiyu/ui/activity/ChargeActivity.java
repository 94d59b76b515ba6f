/*
 * Shows the phone top-up screen, setting its title and returning its layout id to BaseActivity.
 */
package com.solbetia.jiyu.ui.activity;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;

/*
 * 话费充值
 */
public class ChargeActivity extends BaseActivity {
    @Override
    protected void initView() {
        initTitle("话费充值");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

}
