/*
 * A settings page whose only action is logout. Logout saves the logged-out flag and starts
 * LoginDDYZActivity with NEW_TASK and CLEAR_TASK, so the task's existing activities are cleared,
 * then finishes this page.
 */
package com.solbetia.jiyu.vestbag.ddyz;

import android.content.Intent;
import android.view.View;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.vestbag.ddyz.util.DDYZAppSPUtils;

/**
 * 设置：退出登录（记下已退出，回到登录页并关掉其余页面）
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ddyz;
    }

    @Override
    protected void initView() {
        initTitle("设置");
        findViewById(R.id.settingddyz_logout_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the login page starts, so that page sees the
                // logged-out state.
                DDYZAppSPUtils.saveIsLogout(true);
                startActivity(new Intent(mContext, LoginDDYZActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
}
