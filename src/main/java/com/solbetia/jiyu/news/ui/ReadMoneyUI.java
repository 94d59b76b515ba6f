/*
 * Shows the read-to-earn page and, when its start button is tapped, configures the reader library
 * and opens it for the current user.
 */
package com.solbetia.jiyu.news.ui;

import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.iBookStar.views.YmConfig;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.utils.AppSPUtils;

/**
 * 阅读赚钱：说明阅读得金币，点“开始阅读”以当前用户打开阅读器（iBookStar）。
 */
public class ReadMoneyUI extends BaseActivity {

    @Override
    protected void initView() {
        initTitle("阅读赚钱");
    }

    @OnClick({R.id.read_money_start})
    public void onClick(View view) {
        // Colors and the outside user id are set on every tap before openReader, so the reader
        // opens with the currently stored user id.
        YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK);
        YmConfig.setOutUserId(AppSPUtils.getUserId());
        YmConfig.openReader();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_read_money_ui;
    }
}
