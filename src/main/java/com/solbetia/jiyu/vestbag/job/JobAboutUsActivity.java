/*
 * A static about-us page for the part-time section: its content comes from the layout, and
 * initView only sets the title.
 */
package com.solbetia.jiyu.vestbag.job;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;

/**
 * Describe：兼职 关于我们（内容在布局中）
 */
public class JobAboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_about_us;
    }

    @Override
    protected void initView() {
        initTitle("关于我们");
    }
}
