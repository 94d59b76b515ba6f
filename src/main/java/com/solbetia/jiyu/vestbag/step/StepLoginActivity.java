/*
 * Shows a phone-and-password form and checks it locally. The login button validates the phone
 * first, then the password, and on success it only shows a toast and finishes the activity. The
 * agreement text hands StepAgreementActivity to jumpToPage. This class sends no request anywhere.
 */
package com.solbetia.jiyu.vestbag.step;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;

/**
 * 登录Activity：首页第三个目标的“去登录”打开本页；登录后回到首页，协议链接打开“我的协议”
 * @ClassName:      StepLoginActivity
 */
public class StepLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_login;
    }

    @Override
    protected void initView() {
        initTitle("登录");
        phoneEt = findViewById(R.id.steplogin_phone_et);
        passwordEt = findViewById(R.id.steplogin_password_et);
        findViewById(R.id.steplogin_login_btn).setOnClickListener(this);
        findViewById(R.id.steplogin_agreement_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.steplogin_agreement_tv:   //协议
                jumpToPage(StepAgreementActivity.class);
                break;
            case R.id.steplogin_login_btn:   //登录
                // The phone is trimmed first, so leading or trailing spaces do not make the
                // exact-mobile check fail.
                String phone = phoneEt.getText().toString().trim();
                if (!RegexUtils.isMobileExact(phone)) {
                    showToast("请输入正确的手机号");
                } else if (StringUtils.isEmpty(passwordEt.getText().toString())) {
                    // Reached only when the password is empty. The password is not trimmed, so a
                    // password made only of spaces passes.
                    showToast("请输入密码");
                } else {
                    // finish() closes this page and returns to the screen below it on the back
                    // stack.
                    showToast("登录成功");
                    finish();
                }
                break;
        }
    }
}
