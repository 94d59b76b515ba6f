/*
 * Runs phone-number sign-in with an SMS code. On start it loads server config for the agreement
 * links, reads install attribution data and asks for two runtime permissions. Tapping the code
 * link calls the SMS API, and on success sets isRequestedCode and starts the countdown. The login
 * button checks, in order, the phone, that a code was requested, the code, the agreement box and
 * the permission, then runs userLogin half a second later. userLogin sends the phone, the code and
 * any attribution fields, saves the token and user id, sets a push alias, posts the user info on
 * the event bus and opens the home screen.
 */
package com.solbetia.jiyu.muser;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.mob.pushsdk.MobPush;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ConfigDataBean;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.HomeActivity;
import com.solbetia.jiyu.news.entity.InstallData;
import com.solbetia.jiyu.news.result.LoginResultData;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.CountDownUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginBySMSCodeActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.checkBox_agreement)
    CheckBox checkBoxAgreement;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_agreementRegister)
    MultiActionTextView tvAgreementRegister;
    /**
     * Built in initView around tvGetCode; sendCode uses it without a null check, so initView must
     * run before any click.
     */
    private CountDownUtils countDownUtils = null;
    /**
     * Copied from the input at the login tap and read by userLogin after its delay, so edits made
     * during the loading dialog are not sent.
     */
    private String phone;//手机号码
    private String verifyCode;//验证码
    /**
     * Stays null when there is no install data, when it is empty or when it is not JSON; userLogin
     * then sends null for every attribution field.
     */
    private InstallData installData;
    /**
     * May stay null until updateConfig answers, or for good if it fails; the agreement links show
     * an "unavailable" toast while it is null.
     */
    private ConfigDataBean configDataBean;
    /**
     * Set only when the SMS API reports success and never reset, so one successful request unlocks
     * login for the life of this screen.
     */
    private boolean isRequestedCode = false;
    /**
     * Used only for postDelayed. Created as a field while the activity is built, so the posted
     * runnables run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Set to true only by the onGranted callback; while false, a login tap asks for permission
     * again instead of logging in.
     */
    private boolean isGetPermission = false;//app是否被授权
    /**
     * A new dialog is made on each login tap that passes the checks; the failure and error paths
     * of userLogin dismiss it.
     */
    private LoadingDialog loadingDialog;//登录弹窗

    @Override
    protected void initView() {
        // Starts the config fetch before the agreement links become clickable.
        initConfigData();
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The callback comes back asynchronously, so a login sent before it arrives goes out
        // without attribution fields.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String str = appData.getData();
                // Empty data returns early and leaves installData null.
                if (StringUtils.isEmpty(str)) return;
                LogUtils.log("installo data = " + str);
                try {
                    installData = new com.google.gson.Gson().fromJson(str, InstallData.class);
                } catch (com.google.gson.JsonSyntaxException e) {
                    // Not JSON: installData stays null, as with empty data.
                }
            }
        });
        countDownUtils = new CountDownUtils(tvGetCode);
        initAgreementRegisterView();
        // Asked on open so that login normally finds isGetPermission already true.
        checkPermission();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_smscode;
    }

    private void initConfigData() {
        // If nothing is stored, the config is fetched from the server; the failed callback does
        // nothing, which leaves configDataBean null.
        configDataBean = AppSPUtils.configData();
        if (configDataBean == null) {
            API.updateConfig(new API.OnResultInterface<ConfigDataBean>() {
                @Override
                public void success(ConfigDataBean resultData) {
                    configDataBean = resultData;
                }

                @Override
                public void failed() {

                }
            });
        }
    }

    private void initAgreementRegisterView() {
        // Span ranges come from indexOf on the built text, so they follow any app name. With app
        // name "X", the text is "已阅读并同意《X用户协议》《X隐私政策》": the first link starts at index 6 and ends
        // at 13, and the second runs from 13 to 20.
        String appName = mContext.getString(R.string.app_name_normal);
        String privateAgreementAndService =
                "已阅读并同意《" + appName
                + "用户协议》《" + appName + "隐私政策》";
        final String textPrivateAgreement = "《" + appName + "用户协议》";
        final String textPlatformServicesAgreement = "《" + appName + "隐私政策》";
        //和用户协议的字符起始位置
        int startIndexPrivateAgreement = privateAgreementAndService.indexOf(textPrivateAgreement);
        // End index is exclusive: start plus the length of the bracketed title, e.g. 6 + 7 = 13.
        int endIndexPrivateAgreement = privateAgreementAndService.indexOf(textPrivateAgreement) + textPrivateAgreement.length();
        //默认的颜色
        int colorPrivateAgreement = Color.parseColor(COLOR_AGREEMENT);
        //点击事件
        MultiActionClickableSpan.OnTextClickedListener onTextClickedListenerPrivateAgreement =
                new MultiActionClickableSpan.OnTextClickedListener() {
                    @Override
                    public void onTextClicked(View widget, MultiActionClickableSpan span) {
                        // The link can be tapped before the config fetch has finished; a null
                        // config only shows a toast.
                        if (configDataBean == null) {
                            ToastUtils.showLong(textPrivateAgreement + "暂时不可用，请稍后再试");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The page title drops the book-title brackets, so "《X用户协议》" becomes
                        // "X用户协议".
                        bundle.putString("title", textPrivateAgreement.replace("《", "").
                                replace("》", ""));
                        // The user-agreement link opens the registration_agreement URL, and the
                        // privacy link opens service_agreement.
                        bundle.putString("url", configDataBean.getRegistration_agreement());
                        jumpToPage(WebViewActivity.class, bundle);
                    }
                };
        //将其改成可点击的
        MultiActionClickableSpan spanTextPrivateAgreement = new MultiActionClickableSpan(
                startIndexPrivateAgreement, endIndexPrivateAgreement,
                colorPrivateAgreement, false, true,
                onTextClickedListenerPrivateAgreement);

        //和隐私政策的字符起始位置
        int startIndexPlatformServicesAgreement = privateAgreementAndService.indexOf(textPlatformServicesAgreement);
        int endIndexPlatformServicesAgreement = privateAgreementAndService.indexOf(textPlatformServicesAgreement) + textPlatformServicesAgreement.length();
        //默认的颜色
        int colorPlatformServicesAgreement = Color.parseColor(COLOR_AGREEMENT);
        //点击事件
        MultiActionClickableSpan.OnTextClickedListener onTextClickedListenerPlatformServicesAgreement =
                new MultiActionClickableSpan.OnTextClickedListener() {
                    @Override
                    public void onTextClicked(View widget, MultiActionClickableSpan span) {
                        if (configDataBean == null) {
                            ToastUtils.showLong(textPlatformServicesAgreement + "暂时不可用，请稍后再试");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("title", textPlatformServicesAgreement.replace("《", "").
                                replace("》", ""));
                        bundle.putString("url", configDataBean.getService_agreement());
                        jumpToPage(WebViewActivity.class, bundle);
                    }
                };
        //将其改成可点击的
        MultiActionClickableSpan spanTextPlatformServicesAgreement = new MultiActionClickableSpan(
                startIndexPlatformServicesAgreement,
                endIndexPlatformServicesAgreement,
                colorPlatformServicesAgreement, false, true,
                onTextClickedListenerPlatformServicesAgreement);
        // Both spans go onto the one text, and each span runs its own listener for its range.
        tvAgreementRegister.setText(privateAgreementAndService,
                spanTextPrivateAgreement, spanTextPlatformServicesAgreement);
    }

    @OnClick({R.id.tv_agreementRegister, R.id.btn_login, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode://获取验证码
                sendCode();
                break;
            case R.id.tv_agreementRegister://协议注册
                // A tap on the agreement text itself toggles the checkbox.
                checkBoxAgreement.setChecked(!checkBoxAgreement.isChecked());
                break;
            case R.id.btn_login://登录
                phone = etPhone.getText().toString();
                verifyCode = etCode.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showLong("还没有输入手机号码");
                    return;
                }
                // The first failed check shows its toast and stops, so the user sees one message
                // per tap.
                if (!isRequestedCode) {
                    ToastUtils.showLong("请先获取验证码");
                    return;
                }
                if (StringUtils.isEmpty(verifyCode)) {
                    ToastUtils.showLong("请输入验证码");
                    return;
                }
                if (!checkBoxAgreement.isChecked()) {
                    ToastUtils.showLong("需要先同意协议");
                    return;
                }
                // Without permission the tap only starts the request again; after granting, the
                // user has to tap login once more.
                if (!isGetPermission) {
                    checkPermission();
                    return;
                }
                loadingDialog = new LoadingDialog(this, "正在登录中");
                loadingDialog.show();
                // userLogin runs 500 ms after the loading dialog appears. The button becomes
                // unclickable only once userLogin starts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        userLogin();
                    }
                }, 500);
                break;
        }
    }

    private void userLogin() {
        // Stays unclickable on success, since the screen then closes; the not-ok and error paths
        // turn it back on.
        btnLogin.setClickable(false);
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("phone", phone);
        mapParams.put("code", verifyCode);
        mapParams.put("invite_code", installData == null ? null : installData.getInviteCode());
        // Null without install data; otherwise 1 when the red-package flag is 1 and 2 for any
        // other value, e.g. 0 gives 2.
        mapParams.put("style", installData == null ? null : installData.getRedPackage() == 1 ? 1 : 2);
        // from_type is 2 and identification is the channel only when a non-empty channel is
        // present; without one, both are null.
        mapParams.put("from_type", installData == null ||
                StringUtils.isEmpty(installData.getChannel()) ? null : 2);
        mapParams.put("identification", (installData == null ||
                StringUtils.isEmpty(installData.getChannel())) ? null : installData.getChannel());
        APIUtils.postWithSignature("api/login", mapParams, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: " + response);
                final LoginResultData data = ResultUtils.getData(response, LoginResultData.class);
                // A reply that is not ok turns the button back on, closes the dialog and shows the
                // server's message.
                if (!data.ok()) {
                    btnLogin.setClickable(true);
                    loadingDialog.dismiss();
                    ToastUtils.showLong(data.getMsg());
                    return;
                }
                // Token and user id are stored before the home screen opens, so it starts with
                // them already saved.
                AppSPUtils.saveUserToken(data.getData().getAccess_token());
                AppSPUtils.saveUserId(data.getData().getInfo().getId() + "");
                // The push alias is "jiyu_" followed by the phone number in the server reply.
                MobPush.setAlias("jiyu_" + data.getData().getInfo().getPhone());
                // After 300 ms, an event named "login_user_info" carrying the user info is posted,
                // the home screen opens, and finish removes this screen from the back stack.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBusHelper eventBusHelper = new EventBusHelper();
                        eventBusHelper.setEventName("login_user_info");
                        eventBusHelper.setEventResultData(data.getData().getInfo());
                        EventBus.getDefault().post(eventBusHelper);
                        jumpToPage(HomeActivity.class);
                        finish();
                    }
                }, 300);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showLong("登录失败");
                btnLogin.setClickable(true);
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }


    //发送短信
    private void sendCode() {
        // Sends whatever phone text is in the field; nothing checks it here, so an empty number
        // goes to the API as it is.
        API.sendMsm(etPhone.getText().toString(), new API.OnResultInterface<String>() {
            @Override
            public void success(String code) {
                isRequestedCode = true;
                countDownUtils.startCount();
            }

            @Override
            public void failed() {
                // On failure the countdown label is reset, so the user can ask for a code again.
                countDownUtils.reSet();
                ToastUtils.showShort("短信获取失败");
            }
        });
    }

    //检查是否拥有该权限
    private void checkPermission() {
        // Asks for READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE together; onGranted runs only when
        // both are granted.
        AndPermission.with(this)
                .runtime()
                .permission(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.logE("授权成功");
                        isGetPermission = true;
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A denial that is not permanent starts the whole request again, so the
                        // prompt comes back after each such refusal.
                        if (!AndPermission.hasAlwaysDeniedPermission(LoginBySMSCodeActivity.this, permissions)) {
                            checkPermission();
                        }
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                        // The dialog cannot be dismissed by tapping outside it: confirm continues
                        // the request through the executor and cancel stops it.
                        String message = "请授权该下的权限：\n\n" + Permission.transformText(context,
                                permissions);
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle("授权提示")
                                .setMessage(message)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.execute();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.cancel();
                                    }
                                }).show();
                    }
                }).start();
    }


    /**
     * Link color for both agreement spans, parsed with Color.parseColor.
     */
    private final String COLOR_AGREEMENT = "#FFE000";
}
