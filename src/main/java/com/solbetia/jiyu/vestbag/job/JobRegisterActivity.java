/*
 * Runs the part-time job sign-up screen: the send button checks the phone number and posts it to
 * the SMS endpoint, and the register button checks the whole form and posts it to the register
 * endpoint. The two steps share isRequestedCode, and only a successful SMS reply sets it, so
 * registering is refused until a code has been sent during this screen's lifetime. A successful
 * registration opens JobLoginActivity and finishes this screen, while failures show a toast and
 * make the register button clickable again.
 */
package com.solbetia.jiyu.vestbag.job;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.CountDownUtils;
import com.solbetia.jiyu.vestbag.job.bean.RegisterDataBean;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：兼职注册页
 *
 */
public class JobRegisterActivity extends BaseActivity {
    @BindView(R.id.jobregister_phone_et)
    EditText phoneEt;
    @BindView(R.id.jobregister_vercode_et)
    EditText vercodeEt;
    @BindView(R.id.jobregister_send_tv)
    TextView sendTv;
    @BindView(R.id.jobregister_password_et)
    EditText passwordEt;
    @BindView(R.id.jobregister_passwordsure_et)
    EditText passwordsureEt;
    @BindView(R.id.jobregister_register_tv)
    TextView registerTv;

    /**
     * A new dialog is created on each register attempt that passes validation, and both network
     * callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built in initView around sendTv, so it must not be used before initView runs; it is started
     * only after an SMS send succeeds.
     */
    private CountDownUtils countDownUtils = null;
    private boolean isRequestedCode = false;//是否获取过验证码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_register;
    }

    @Override
    protected void initView() {
        initTitle("立即注册");
        countDownUtils = new CountDownUtils(sendTv);
    }

    /**
     * Both buttons share this handler and are told apart by view id; any other id matches no case
     * and does nothing.
     */
    @OnClick({R.id.jobregister_send_tv, R.id.jobregister_register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jobregister_send_tv:
                sendSmsCode();
                break;
            case R.id.jobregister_register_tv:
                register();
                break;
        }
    }

    //发送短信
    private void sendSmsCode() {
        // Trimmed before both checks, so a number typed with surrounding spaces can still pass the
        // exact mainland mobile match.
        String phone = phoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast("请先输入手机号码。");
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showToast("输入的手机号码格式不正确，暂只支持中国大陆手机号码验证");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);

        APIUtils.postUrl("https://jobsite.example/api/sms/send", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.logE(TAG, response);
                ComStringData data = ResultUtils.getData(response, ComStringData.class);
                // A reply that is not ok leaves the flag and countdown untouched and shows no
                // message, so the user can simply tap send again.
                if (data.ok()) {
                    isRequestedCode = true;
                    countDownUtils.startCount();
                    showToast("短信发送成功！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                showToast("短信发送失败！");
            }
        });

    }


    //点击注册
    private void register() {
        String phone = phoneEt.getText().toString();
        String code = vercodeEt.getText().toString();
        String password = passwordEt.getText().toString();
        String passwordsure = passwordsureEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // Checked before the code field, so a typed code is rejected unless an SMS request
        // succeeded earlier in this screen.
        if (isRequestedCode == false) {
            showToast("请先获取验证码");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (StringUtils.isEmpty(passwordsure)) {
            showToast("请再次输入密码");
            return;
        }
        // Compared exactly with no trimming, so "abc" and "abc " count as different passwords.
        if (!password.equals(passwordsure)) {
            showToast("请确保两次密码相同");
            return;
        }
        loadingDialog = new LoadingDialog(this, "正在注册中");
        loadingDialog.show();
        getRegisterData(phone, code, password, passwordsure);
    }


    //注册接口
    private void getRegisterData(String phone, String code, String password, String passwordsure) {
        // Blocks repeated taps while the request is in flight; the success, server-rejection and
        // error paths below each make it clickable again.
        registerTv.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        // The confirmation is sent as well, under the key password_confirmation, so the server
        // receives both values.
        params.put("password_confirmation", passwordsure);

        APIUtils.postUrl("https://jobsite.example/api/auth/register", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.logE(TAG, response);
                loadingDialog.dismiss();
                RegisterDataBean data = ResultUtils.getData(response, RegisterDataBean.class);
                if (data.ok()) {
                    registerTv.setClickable(true);
                    showToast("注册成功！");
                    // The login page is opened before finishing, so this screen leaves the back
                    // stack after a successful sign-up.
                    jumpToPage(JobLoginActivity.class);
                    finish();
                } else {
                    registerTv.setClickable(true);
                    // A server-side rejection shows the message carried in the reply.
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                registerTv.setClickable(true);
                loadingDialog.dismiss();
                showToast("注册失败！");
            }
        });

    }
}
