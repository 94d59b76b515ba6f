/*
 * Handles network login for the part-time section. login checks both fields. Until the user
 * accepts in JobAgreeDialog during this activity's lifetime, login shows the dialog instead of
 * continuing. Acceptance sets isAgree and calls login again. getLoginData posts the phone and
 * password with the login button disabled. On an ok response it saves the returned token through
 * AppSPUtils and opens JobMainActivity.
 */
package com.solbetia.jiyu.vestbag.job;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.vestbag.job.view.JobAgreeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：兼职登录页：手机号加密码登录，首次登录前须同意用户协议与隐私政策
 */
public class JobLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEt;
    private EditText passwordEt;
    private TextView loginTv;

    private JobAgreeDialog agreeDialog;
    /**
     * This flag is held only in memory, so a new instance of this page asks for agreement again.
     */
    private boolean isAgree = false;//是否同意过协议

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_login;
    }

    @Override
    protected void initView() {
        initTitle("登录");
        phoneEt = findViewById(R.id.joblogin_phone_et);
        passwordEt = findViewById(R.id.joblogin_password_et);
        loginTv = findViewById(R.id.joblogin_login_tv);
        loginTv.setOnClickListener(this);
        findViewById(R.id.joblogin_register_tv).setOnClickListener(this);

        agreeDialog = new JobAgreeDialog(this);
        agreeDialog.setOnJobLoginAgreeListener(new JobAgreeDialog.OnJobLoginAgreeListener() {
            @Override
            public void onJobLoginAgreeClick(int type) {
                // 1：同意并登录；0：暂不登录，留在本页
                if (type == 1) {
                    // Setting the flag before calling login lets that call pass the agreement
                    // check.
                    isAgree = true;
                    login();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.joblogin_login_tv:
                login();
                break;
            case R.id.joblogin_register_tv:
                jumpToPage(JobRegisterActivity.class);
                break;
        }
    }

    //点击登录
    private void login() {
        // The phone is trimmed, but the password is sent exactly as typed, spaces included. There
        // is no phone format check.
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Agreement is checked last, so the dialog appears only once both fields are filled.
        if (!isAgree) {
            agreeDialog.show();
            return;
        }
        getLoginData(phone, password);
    }

    //登录接口：应答的 data 为兼职 token
    private void getLoginData(String phone, String password) {
        // Disabling clicks blocks a second request while this one is pending, and both callbacks
        // re-enable the button.
        loginTv.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        APIUtils.postUrl("https://jobsite.example/api/auth/login", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                loginTv.setClickable(true);
                ComStringData data = ResultUtils.getData(response, ComStringData.class);
                if (data.ok()) {
                    // The response's data string is stored as the part-time token.
                    AppSPUtils.saveJobUserToken(data.getData());
                    showToast("登录成功！");
                    jumpToPage(JobMainActivity.class);
                    // Finishing removes the login page, so pressing back from the main page does
                    // not return here.
                    finish();
                } else {
                    // A response that is not ok shows the server's message, and the user stays on
                    // this page.
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                loginTv.setClickable(true);
                showToast("登录失败！");
            }
        });
    }
}
