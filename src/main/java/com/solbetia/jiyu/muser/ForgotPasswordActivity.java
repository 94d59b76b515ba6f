/*
 * Resets a password by phone number. The user requests an SMS code, which starts a countdown on
 * the get-code view, then enters the code and the new password twice. Confirming runs local checks
 * in a fixed order, posts the fields with a signature to "api/user/forgetPwd", and closes the
 * screen when the server reports success. The isRequestedCode flag, set only after a successful
 * code request, links the two steps. The title comes from the "title" intent extra, with a default
 * caption when that extra is empty.
 */
package com.solbetia.jiyu.muser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.CountDownUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;

    private CountDownUtils countDownUtils = null;
    /**
     * This stays false until a code request succeeds. Until then, confirming is refused even if
     * the code field is filled.
     */
    private boolean isRequestedCode = false;

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(title)) {
            initTitle("重置密码");
        } else {
            initTitle(title);
        }
        // The countdown is tied to the get-code view and is started only from the success path of
        // sendCode.
        countDownUtils = new CountDownUtils(tvGetCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                setNewPassword();
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
        }
    }

    private void setNewPassword() {
        String phoneNumber = etPhoneNumber.getText().toString();
        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();

        // The checks run in this order and stop at the first failure with a toast: phone, code
        // requested, code, password, confirmation, then equality. For example, with every field
        // empty, only the phone prompt appears.
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        if (!isRequestedCode) {
            ToastUtils.showLong("请先获取验证码");
            return;
        }
        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtils.showLong("请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showLong("请输入密码");
            return;
        }
        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtils.showLong("请输入确认密码");
            return;
        }
        if (!StringUtils.equals(password, confirmPassword)) {
            ToastUtils.showLong("两次输入的密码不一致");
            return;
        }

        // The values are read again from the views rather than from the locals above. At this
        // point the views hold the same text.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhoneNumber.getText().toString());
        map.put("code", etVerifyCode.getText().toString());
        map.put("password", etPassword.getText().toString());
        map.put("password_confirmation", etPassword.getText().toString());

        APIUtils.postWithSignature("api/user/forgetPwd", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply counts as success only if APIResultDataParseUtils says so. Otherwise the
                // server's message is appended to the failure toast and the screen stays open.
                if (APIResultDataParseUtils.isSuccess(result)) {
                    ToastUtils.showLong("操作成功");
                    ForgotPasswordActivity.this.finish();
                } else {
                    ToastUtils.showLong("操作失败。" + APIResultDataParseUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are left to the default handling in APICallback.
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void sendCode() {
        // The phone text is sent as it stands. The flag and countdown change only on success, so a
        // failed request leaves confirmation blocked.
        API.sendMsm(etPhoneNumber.getText().toString(), new API.OnResultInterface<String>() {
            @Override
            public void success(String result) {
                isRequestedCode = true;
                countDownUtils.startCount();
            }

            @Override
            public void failed() {

            }
        });
    }
}
