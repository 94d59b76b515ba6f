/*
 * Settings screen with one logout button. Logging out blanks the stored token, user id and user
 * info JSON, then starts HomeActivity in a new task.
 */
package com.solbetia.jiyu.news;

import android.content.Intent;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.utils.AppSPUtils;

/**
 * 设置（个人中心进入）：退出登录
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        initTitle("设置");
        findViewById(R.id.btn_logout).setOnClickListener(v -> logout());
    }

    //退出登录：清除本地保存的登录信息，回到首页（未登录的首页没有个人中心）
    private void logout() {
        // Values are set to "" rather than removed; callers such as WithdrawDepositActivity treat
        // an empty token as logged out.
        AppSPUtils.saveUserToken("");
        AppSPUtils.saveUserId("");
        AppSPUtils.setUserInfoJson("");
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back cannot
        // return to screens opened while logged in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
