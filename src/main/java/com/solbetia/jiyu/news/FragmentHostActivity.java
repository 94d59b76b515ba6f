/*
 * Hosts a single fragment chosen at runtime. open() puts the fragment class's name in the intent,
 * and initView instantiates that class by name through the fragment factory into the host
 * container.
 */
package com.solbetia.jiyu.news;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;

/**
 * 只显示一个页面（Fragment）的界面：首页收到跳转事件时用它打开没有标签的页面（任务大厅、签到、赚钱）
 */
public class FragmentHostActivity extends BaseActivity {

    private static final String FRAGMENT = "fragment";

    public static void open(Context context, Class<? extends Fragment> fragment) {
        context.startActivity(new Intent(context, FragmentHostActivity.class).putExtra(FRAGMENT, fragment.getName()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initView() {
        //界面重建时页面已恢复
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_host_fl) == null) {
            // The fragment factory creates the class by name, so it needs a public no-argument
            // constructor. A missing or unknown name fails here with an exception.
            Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_fl, page).commit();
        }
    }
}
