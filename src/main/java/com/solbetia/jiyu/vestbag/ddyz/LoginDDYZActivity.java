/*
 * Implements a local-only login with no network request. login validates the phone and password.
 * If the agreement has not yet been accepted, it shows AgreeLoginDialog instead of continuing.
 * Accepting in the dialog saves that flag and calls login again, which now passes the check. On
 * success it saves the phone, the password and a cleared logout flag through DDYZAppSPUtils, then
 * opens MainDDYZActivity and finishes this page.
 */
package com.solbetia.jiyu.vestbag.ddyz;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.vestbag.ddyz.util.AgreeLoginDialog;
import com.solbetia.jiyu.vestbag.ddyz.util.DDYZAppSPUtils;

/**
 * 登录页：手机号加密码，同意协议后保存到本地（DDYZAppSPUtils），进入主页
 */
public class LoginDDYZActivity extends BaseActivity {
    private EditText phoneEt;
    private EditText passwordEt;
    private AgreeLoginDialog agreeLoginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_ddyz;
    }

    @Override
    protected void initView() {
        initTitle("登录");
        phoneEt = findViewById(R.id.loginddyz_phone_et);
        passwordEt = findViewById(R.id.loginddyz_password_et);
        // 退出登录后再进来时带出上次的手机号
        phoneEt.setText(DDYZAppSPUtils.getUserPhone());
        findViewById(R.id.loginddyz_login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        agreeLoginDialog = new AgreeLoginDialog(this);
        // Because the listener calls login again, the fields are re-validated with whatever they
        // contain when the dialog is accepted.
        agreeLoginDialog.setOnLoginAgreeListener(new AgreeLoginDialog.OnLoginAgreeListener() {
            @Override
            public void onLoginAgreeClick(int code) {
                // 1：同意，记下已阅读并继续登录；0：不同意，留在本页
                if (code == 1) {
                    DDYZAppSPUtils.saveIsReaded(true);
                    login();
                }
            }
        });
    }

    private void login() {
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // The checks run in order, and the first failure shows its toast and stops. The phone is
        // trimmed, but the password is used exactly as typed.
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // A non-empty number that fails the library's exact mobile pattern is rejected here.
        if (!RegexUtils.isMobileExact(phone)) {
            showToast("输入的手机号码格式不正确");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // The agreement flag is stored persistently, so once it has been accepted, later logins
        // skip the dialog.
        if (!DDYZAppSPUtils.getIsReaded()) {
            agreeLoginDialog.show();
            return;
        }
        // Data is saved only after every check has passed.
        DDYZAppSPUtils.saveUserPhone(phone);
        DDYZAppSPUtils.saveUserPassword(password);
        DDYZAppSPUtils.saveIsLogout(false);
        jumpToPage(MainDDYZActivity.class);
        // Finishing removes the login page, so pressing back from the main page does not return
        // here.
        finish();
    }
}
