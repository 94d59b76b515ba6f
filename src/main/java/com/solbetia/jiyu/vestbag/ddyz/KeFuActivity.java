/*
 * A static customer-service page: its content comes from the layout, and initView only sets the
 * title.
 */
package com.solbetia.jiyu.vestbag.ddyz;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;

/**
 * 联系客服（内容在布局中）
 */
public class KeFuActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu_ddyz;
    }

    @Override
    protected void initView() {
        initTitle("联系客服");
    }
}
