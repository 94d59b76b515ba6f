/*
 * Signs a user in with phone number and password, then checks the returned token and loads the
 * profile before it opens the home screen. initView prepares the screen: it refreshes config,
 * stores install channel data in from_type and identification, wires the clear icon and builds the
 * two agreement links. A login tap checks the input and the agreement box, shows a loading dialog
 * and, 500 ms later, starts a chain of three requests. api/login yields the token and user id,
 * api/me accepts the token before both are persisted, and API.getUserInfo ends by saving the phone
 * and moving to HomeActivity. Every failure branch re-enables the login button and dismisses the
 * dialog.
 */
package com.solbetia.jiyu.muser;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ConfigDataBean;
import com.solbetia.jiyu.bean.ResponseBean.UserInfoRep;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.HomeActivity;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginByPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.checkbox_agreement)
    CheckBox checkboxAgreement;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_agreementRegister)
    MultiActionTextView tvAgreementRegister;

    /**
     * Used only to delay userLogin through postDelayed, and handleMessage adds nothing to the base
     * behaviour. The handler is built with the activity, so the delayed task runs on the thread
     * that created it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Set from the input fields at tap time. The saved phone is this value, not whatever the field
     * holds when the requests finish.
     */
    private String phone;
    private String password;
    /**
     * Carried from the api/login callback to the api/me request and the persistence step that
     * follows it.
     */
    private String token;
    private String userId;
    /**
     * Filled asynchronously by the install callback. These stay null until it runs, and also when
     * its data fails to parse, and they are sent with the login request either way.
     */
    private String from_type;
    private String identification;
    /**
     * A new dialog is created on each login tap, and every later callback dismisses the current
     * one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Supplies both agreement URLs. It stays null until the cache or a refresh provides it, so
     * each span checks it on click.
     */
    private ConfigDataBean configDataBean;
    private final String COLOR_AGREEMENT = "#F97D00";


    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);


        // Passes no result listener. initConfigData adds one only when nothing is cached.
        API.updateConfig(null);
        initConfigData();
        // 获取多渠道的参数
        OpenInstall.getInstall(new AppInstallAdapter() {

            @Override
            public void onInstall(AppData appData) {
                //获取渠道data字符串
                appData.getChannel();
                appData.getData();
                JSONObject obj;
                // A JSONException is mapped to null, so unparsable data and a null parse result
                // both take the early return below.
                try {
                    obj = JSONObject.parseObject(appData.getData());
                } catch (JSONException e) {
                    obj = null;
                }
                if (obj == null) {
                    Log.d(TAG, "onInstall: 安装渠道非指定合作渠道！！！设备渠道信息初始化失败");
                    return;
                }
                from_type = obj.getString("from_type");
                identification = obj.getString("identification");
                Log.d("OpenInstall", "getInstall : installData = " + obj);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows only for two or more characters. Typing one digit keeps it hidden
                // and the second digit shows it.
                if (!(etPhone.getText().toString().length() > 1)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs after the watcher is added, so prefilling the saved phone also sets the clear icon
        // to match it.
        etPhone.setText(AppSPUtils.userPhone());
        initAgreementRegisterView();
    }

    private void initConfigData() {
        // The cached config comes first and the network is used only when nothing is cached. A
        // failed refresh leaves the field null, and a later span click retries.
        configDataBean = AppSPUtils.configData();
        if (configDataBean == null) {
            API.updateConfig(new API.OnResultInterface<ConfigDataBean>() {

                @Override
                public void success(ConfigDataBean data) {
                    configDataBean = data;
                }

                @Override
                public void failed() {
                }
            });
        }
    }

    private void initAgreementRegisterView() {
        // The offsets index into the text set on tvAgreementRegister. Characters 0 to 5 are the
        // lead-in, 6 up to 14 is the first bracketed title and 14 up to 22 is the second, so
        // changing that text means moving these bounds too.
        MultiActionClickableSpan multiActionClickableSpan = new MultiActionClickableSpan(6, 14, Color.parseColor(COLOR_AGREEMENT), false, true, new MultiActionClickableSpan.OnTextClickedListener() {
            @Override
            public void onTextClicked(View view, MultiActionClickableSpan multiActionClickableSpan) {
                if (configDataBean == null) {
                    ToastUtils.showLong("《集鱼用户协议》" + "暂时不可用，请稍后再试");
                    initConfigData();
                    return;
                }
                Bundle bundle = new Bundle();
                // Strips the 《 》 brackets so the web page title shows the plain name.
                bundle.putString("title", "《集鱼用户协议》".replace("《", "").replace("》", ""));
                bundle.putString("url", configDataBean.getRegistration_agreement());
                jumpToPage(WebViewActivity.class, bundle);
            }
        });
        MultiActionClickableSpan multiActionClickableSpan1 = new MultiActionClickableSpan(14, 22, Color.parseColor(COLOR_AGREEMENT), false, true, new MultiActionClickableSpan.OnTextClickedListener() {
            @Override
            public void onTextClicked(View view, MultiActionClickableSpan multiActionClickableSpan) {
                if (configDataBean == null) {
                    ToastUtils.showLong("《集鱼隐私政策》" + "暂时不可用，请稍后再试");
                    initConfigData();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "《集鱼隐私政策》".replace("《", "").replace("》", ""));
                bundle.putString("url", configDataBean.getService_agreement());
                jumpToPage(WebViewActivity.class, bundle);
            }
        });

        // The string is 22 characters long, which matches the end offset of the second span.
        tvAgreementRegister.setText("已阅读并同意《集鱼用户协议》《集鱼隐私政策》", multiActionClickableSpan, multiActionClickableSpan1);
    }

    @OnClick({R.id.iv_clear, R.id.tv_loginBySMSCode, R.id.tv_forgotPassword, R.id.tv_agreementRegister, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_login:
                phone = etPhone.getText().toString();
                password = etPassword.getText().toString();
                // The checks run in order: phone, then password, then agreement. The first one
                // that fails shows a toast and returns before any dialog or request.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showLong("还没有输入手机号码");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showLong("请输入密码");
                    return;
                }
                if (!checkboxAgreement.isChecked()) {
                    ToastUtils.showLong("需要先同意协议");
                    return;
                }
                loadingDialog = new LoadingDialog(this, "正在登录中");
                loadingDialog.show();
                // After a 500 ms delay, userLogin runs on the handler's thread while the dialog is
                // already showing.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        userLogin();
                    }
                }, 500);

                break;
            case R.id.tv_forgotPassword:
                forgotPassword();
                break;
            case R.id.tv_loginBySMSCode:
                jumpToPage(LoginBySMSCodeActivity.class);
                // Finishing lets the SMS screen replace this one, while forgotPassword leaves this
                // screen on the back stack.
                finish();
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                ivClear.setVisibility(View.GONE);
                break;

            case R.id.tv_agreementRegister:
                // A tap on the agreement text toggles the checkbox as well.
                checkboxAgreement.setChecked(!checkboxAgreement.isChecked());
                break;
            default:
                break;
        }
    }

    private void forgotPassword() {
        Intent intent = new Intent(LoginByPasswordActivity.this, ForgotPasswordActivity.class);
        intent.putExtra("title", "重置密码");
        startActivity(intent);
    }

    private void userLogin() {
        // The button stays disabled for the whole request chain. Only the failure paths enable it
        // again, and on success the activity finishes.
        btnLogin.setClickable(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        //设置获取的渠道信息参数
        map.put("from_type", from_type);
        map.put("identification", identification);
        Log.d(TAG, "userLogin: 登录前的渠道数据为 from_type： " + from_type + ", identification: " + identification);

        APIUtils.postWithSignature("api/login", map, new APICallback<String>() {

            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess");
                // A delivered response can still report failure in its body, and isSuccess decides
                // which case applies.
                if (APIResultDataParseUtils.isSuccess(data)) {
                    JSONObject dataJson = APIResultDataParseUtils.getData(data);
                    // The token and user id are kept only in memory here. They are persisted only
                    // after api/me accepts the token.
                    token = dataJson.getString("access_token");
                    // The id is read from the nested info object, not from the top level of the
                    // data.
                    userId = dataJson.getJSONObject("info").getString("id");
                    loginSuccessAndGetUserInfo();
                } else {
                    btnLogin.setClickable(true);
                    loadingDialog.dismiss();
                    ToastUtils.showLong("登录失败" + APIResultDataParseUtils.getMessage(data));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showLong("登录失败");
                btnLogin.setClickable(true);
                loadingDialog.dismiss();
                // After its own cleanup, the base callback handles the error.
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void loginSuccessAndGetUserInfo() {
        Log.d(TAG, "loginSuccessAndGetUserInfo:");
        Map<String, Object> map = new HashMap<>();
        // Only a successful api/me reply leads to storing the token and id.
        map.put("token", token);
        APIUtils.postWithSignature("api/me", map, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess: " + data);
                if (APIResultDataParseUtils.isSuccess(data)) {
                    // Both values are stored before API.getUserInfo is called.
                    AppSPUtils.saveUserToken(token);
                    AppSPUtils.saveUserId(userId);
                    saveUserInfoAndGoToHome();
                } else {
                    btnLogin.setClickable(true);
                    loadingDialog.dismiss();
                    ToastUtils.showLong("登录失败" + APIResultDataParseUtils.getMessage(data));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                btnLogin.setClickable(true);
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void saveUserInfoAndGoToHome() {
        API.getUserInfo(new API.OnResultInterface<UserInfoRep>() {
            @Override
            public void success(UserInfoRep data) {
                loadingDialog.dismiss();
                ToastUtils.showLong("登录成功");
                // initView reads this value back through AppSPUtils.userPhone to prefill the phone
                // field next time.
                AppSPUtils.saveUserPhone(phone);
                jumpToPage(HomeActivity.class);
                finish();
            }

            @Override
            public void failed() {
                // The token and id saved earlier stay stored. Only the button and dialog are reset
                // here.
                btnLogin.setClickable(true);
                loadingDialog.dismiss();
                ToastUtils.showLong("用户信息获取失败，登录失败。");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the binding class looks up.
        return R.layout.activity_login_by_password;
    }
}
