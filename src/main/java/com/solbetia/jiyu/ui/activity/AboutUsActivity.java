/*
 * About-us screen that supplies its layout id to BaseActivity and sets its title in initView.
 */
package com.solbetia.jiyu.ui.activity;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void initView() {
        initTitle("关于我们");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

}
