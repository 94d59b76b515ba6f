/*
 * Runs the bank card binding screen: the user enters name, ID number, card number and phone, picks
 * a bank, requests a verification code, then confirms the binding, each step a signed POST.
 * checkInput copies the edit texts into fields, and sendVerifyCode and startBindBankcard send
 * those fields after a one-second delay. A successful code request sets isRequestedVerifyCode,
 * which the bind button requires. After a successful binding the screen posts an EventBus event
 * and refreshes user info. It then returns RESULT_OK when launched with isJustBind, or offers VIP
 * signup, and the result of that signup page (request 291) leads on to the withdraw page.
 */
package com.solbetia.jiyu.ui.activity;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ConfigDataBean;
import com.solbetia.jiyu.bean.ResponseBean.BankTypeRep;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.WithdrawDepositActivity;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.CountDownUtils;
import com.solbetia.jiyu.views.dialog.alone.BindCardOpenVipDialog;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.common.WhellViewDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.solbetia.jiyu.views.web.CustomDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.solbetia.jiyu.views.web.WebviewUtils;
import com.solbetia.worklib.view.interfaces.TJCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定银行卡
 */
public class BindBankcardActivity extends BaseActivity {
    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.et_idCard)
    EditText etIdCard;
    @BindView(R.id.fl_selectBank)
    FrameLayout flSelectBank;
    @BindView(R.id.tv_selectBank)
    TextView tvSelectBank;
    @BindView(R.id.et_bankcardNumber)
    EditText etBankcardNumber;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btn_getVerifyCode)
    Button btnGetVerifyCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_bindCard)
    Button btnBindCard;
    @BindView(R.id.tv_agreement)
    MultiActionTextView tvAgreement;
    @BindView(R.id.ll_greenment)
    LinearLayout llGreenment;
    @BindView(R.id.tv_hint_info)
    TextView tvHintInfo;

    /**
     * Overwritten by checkInput on each code or bind click and read later by the request methods;
     * verifyCode is set only by the bind click, and bankId only by the bank picker, so bankId
     * stays null until a bank is chosen.
     */
    private String realName, idCard, bankId, cardNumber, phoneNumber, verifyCode;
    /**
     * Filled by selectBankCard; its order matches the names shown in the wheel dialog, so a wheel
     * index picks the same bank here.
     */
    private List<BankTypeRep> bankTypeRepList;
    /**
     * Set only when the server accepts a code request, and cleared after a successful binding, so
     * each binding needs a fresh code.
     */
    private boolean isRequestedVerifyCode = false; //是否已经请求验证码
    /**
     * Created during field initialisation, so it posts to the looper of the thread building the
     * activity; it delays both requests by 1000 ms while the loading dialog shows.
     */
    private Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    /**
     * Nothing in this class assigns it, so it stays 0: the agreement row is hidden and the code
     * button skips the checkbox check.
     */
    private int level = 0;  //非0时需要先同意协议
    private CountDownUtils countDownUtils = null;
    /**
     * When true, a successful binding only returns RESULT_OK to the caller instead of offering VIP
     * signup.
     */
    private boolean isJustBind = false;   //是否仅仅绑卡
    /**
     * Only switches the title and hint text.
     */
    private boolean isPay = false;        //是否是支付绑卡
    /**
     * Supplies the debit agreement URL; it stays null until stored config exists or the background
     * fetch succeeds.
     */
    private ConfigDataBean configDataBean;  //获取的配置信息（主要是协议的获取）
    private final String COLOR_AGREEMENT = "#F97D00"; //协议的颜色

    @Override
    protected void initView() {
        // Both extras default to false, which gives the withdraw-card title and hint.
        isJustBind = getIntent().getBooleanExtra("isJustBind", false);
        isPay = getIntent().getBooleanExtra("isPay", false);
        if (isPay) {
            initTitle("银行卡快捷支付");
            tvHintInfo.setText("此卡用于支付办理会员，同时用于您的提现银行卡。");
        } else {
            initTitle("绑定提现银行卡");
            tvHintInfo.setText("银行卡用于提现，请绑定常用银行卡");
        }
        // Drives the countdown on the code button; sendVerifyCode starts it after a successful
        // request.
        countDownUtils = new CountDownUtils(btnGetVerifyCode);
        // The agreement span and dialog check configDataBean at click time, so a fetch still
        // running here is harmless.
        initConfigData();
        initAgreementRegisterView();    //初始化协议


        if (level == 0) {
            llGreenment.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after a successful binding. Confirming opens the VIP page with request code 291,
     * whose return is handled in onActivityResult; cancelling goes straight to the withdraw page
     * and closes this screen.
     */
    private void showDialog() {
        if (isJustBind) {
            setResult(RESULT_OK);
            finish();
        } else {
            new BindCardOpenVipDialog(this, new DialogSimpleInterface<String>() {
                @Override
                public void onActionDone(String data) { //开通会员
                    Intent intent = new Intent(BindBankcardActivity.this, SubscribeVIPActivity.class);
                    intent.putExtra("isNeedBack", true);
                    startActivityForResult(intent, 291);
                }

                @Override
                public void onActionCanceled(String data) {
                    jumpToPage(WithdrawDepositActivity.class);
                    finish();
                }
            }).show();
        }
    }

    /**
     * 更新配置数据
     */
    private void initConfigData() {
        configDataBean = AppSPUtils.configData();
        // With no stored config the fetch runs asynchronously and fills the field when it
        // succeeds; on failure the field stays null, and the agreement handlers report this and
        // retry.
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

    /**
     * 初始化协议注册
     */
    private void initAgreementRegisterView() {
        //第7到17位为可点击的协议名
        MultiActionClickableSpan span = new MultiActionClickableSpan(7, 17, Color.parseColor(COLOR_AGREEMENT), false, true, new MultiActionClickableSpan.OnTextClickedListener() {
            @Override
            public void onTextClicked(View view, MultiActionClickableSpan multiActionClickableSpan) {
                // A click before config arrives shows a toast and starts another fetch instead of
                // opening a page without a URL.
                if (configDataBean == null) {
                    ToastUtils.showLong("《集鱼付费会员协议》" + "暂时不可用，请稍后再试");
                    initConfigData();
                    return;
                }
                Bundle bundle = new Bundle();
                // The brackets are stripped for the page title, so the title becomes 集鱼付费会员协议.
                bundle.putString("title", "《集鱼付费会员协议》".replace("《", "")
                        .replace("》", ""));
                bundle.putString("url", configDataBean.getDebit_agreement());
                jumpToPage(WebViewActivity.class, bundle);
            }
        });
        // The prefix 我已阅读并同意 is 7 characters and the bracketed title is 10, so the span from 7 to
        // 17 covers exactly the title; changing either string means changing those offsets.
        tvAgreement.setText("我已阅读并同意" + "《集鱼付费会员协议》", span);
    }

    @OnClick({R.id.fl_selectBank, R.id.btn_getVerifyCode, R.id.btn_bindCard, R.id.tv_agreement, R.id.cb_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_selectBank:
                selectBankCard();
                break;
            case R.id.btn_getVerifyCode:   //获取验证码
                // checkInput also refreshes the cached fields that sendVerifyCode sends.
                if (checkInput()) {
                    if (level != 0) { //需要同意协议

                        if (!cbAgreement.isChecked()) {
                            ToastUtils.showLong("您需要先同意协议");
                            return;
                        }
                    }
                    // The dialog is kept in the field so the request callbacks can dismiss it.
                    loadingDialog = new LoadingDialog(BindBankcardActivity.this, "正在请求验证码");
                    loadingDialog.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendVerifyCode();
                        }
                    }, 1000);
                }
                break;
            case R.id.btn_bindCard: //绑定银行卡
                if (checkInput()) {
                    // This flag is set only by a successful code request on this screen, so typing
                    // a code without requesting one is rejected.
                    if (!isRequestedVerifyCode) {
                        ToastUtils.showLong("请先获取验证码");
                        return;
                    }
                    verifyCode = etVerifyCode.getText().toString();
                    if (StringUtils.isEmpty(verifyCode)) {
                        ToastUtils.showLong("请输入验证码");
                        return;
                    }
                    // Disabled so repeat taps cannot submit twice; both callbacks of
                    // startBindBankcard enable it again.
                    btnBindCard.setEnabled(false);
                    loadingDialog = new LoadingDialog(BindBankcardActivity.this, "正在处理，绑定银行卡中...");
                    loadingDialog.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startBindBankcard();
                        }
                    }, 1000);

                }
                break;
            case R.id.tv_agreement:
            case R.id.cb_agreement:
                // Both views open the same dialog, and the dialog decides the checkbox state.
                showAgreementDialog();
                break;
        }
    }

    /**
     * 展示协议的弹窗
     */
    private void showAgreementDialog() {
        // With no agreement URL nothing is shown, and the checkbox keeps its current state.
        if (configDataBean == null) {
            ToastUtils.showShort("协议拉取失败，请稍后再试");
            return;
        }

        //首先恢复用户不同意
        cbAgreement.setChecked(false);
        View view = LayoutInflater.from(this).inflate(R.layout.app_agreement_dialog, null);
        TextView tvAgreementOk = view.findViewById(R.id.agreement_ok);
        ImageView imgvAgreementClose = view.findViewById(R.id.agreement_close);
        WebView agreementWeb = view.findViewById(R.id.agreement_dialog_webview);

        // Loads the same debit agreement URL that the span link opens.
        WebviewUtils.loadWebView(agreementWeb, configDataBean.getDebit_agreement());


        Dialog agreementDialog = CustomDialog.getDialog(this, view, 1.0, Gravity.CENTER, false);
        //确认使用
        tvAgreementOk.setOnClickListener(view1 -> {
            agreementDialog.dismiss();
            // The checkbox was cleared on opening, so this OK button is the only path in this
            // method that leaves it checked.
            cbAgreement.setChecked(true);
        });

        //取消叉叉
        imgvAgreementClose.setOnClickListener(view1 -> {
            agreementDialog.dismiss();
            cbAgreement.setChecked(false);
        });
        agreementDialog.show();

    }

    /**
     * 请求绑定银行卡
     */
    private void startBindBankcard() {
        // With no stored token the method returns and sends nothing.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // Uses the values cached by the most recent checkInput plus the code just entered.
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        params.put("idcard", idCard);
        params.put("bank_card", cardNumber);
        params.put("username", realName);
        params.put("phone", phoneNumber);
        params.put("code", verifyCode);
        APIUtils.postWithSignature("api/bank/confirm", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The dialog and button are restored before the result is parsed, so both a
                // success and a server error leave the form usable.
                loadingDialog.dismiss();
                btnBindCard.setEnabled(true);
                if (APIResultDataParseUtils.isSuccess(result)) {
                    // Cleared so a second binding needs a new code.
                    isRequestedVerifyCode = false;
                    ToastUtils.showLong("银行卡绑定成功");

                    //发送绑卡结果事件
                    EventBusHelper<String> eventBusHelper = new EventBusHelper<>();
                    // Posts a named success event on the default EventBus; the event carries no
                    // card data.
                    eventBusHelper.setEventName("bind_card_result");
                    eventBusHelper.setResultCode(EventBusHelper.ResultType.SUCCESSS);
                    EventBus.getDefault().post(eventBusHelper);

                    //更新用户信息
                    API.getUserInfo(null);

                    //询问是否开通会员服务
                    showDialog();

                } else {
                    // The server's own message is shown after the prefix.
                    ToastUtils.showLong("绑定失败：" + APIResultDataParseUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors restore the same UI state as a normal reply, then defer to the
                // base callback.
                loadingDialog.dismiss();
                btnBindCard.setEnabled(true);
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * 请求发送验证码
     */
    private void sendVerifyCode() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // bankId is sent as bank_code, so it is null if the user has not used the bank picker.
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        params.put("idcard", idCard);
        params.put("bank_code", bankId);
        params.put("bank_card", cardNumber);
        params.put("username", realName);
        params.put("phone", phoneNumber);
        APIUtils.postWithSignature("api/bank/getSmsCode", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                if (APIResultDataParseUtils.isSuccess(result)) {
                    ToastUtils.showLong("验证码发送成功");
                    // Unlocks the bind button path and starts the button countdown only on a
                    // server-accepted request.
                    isRequestedVerifyCode = true;
                    countDownUtils.startCount();
                } else {
                    ToastUtils.showLong("验证码发送失败：" + APIResultDataParseUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
            }
        });

    }


    /**
     * Checks name, ID number, card number and phone in that order, stops at the first empty one
     * with its own toast, and checks only for emptiness, not format.
     */
    private boolean checkInput() {
        realName = etRealName.getText().toString();
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showLong("请输入姓名");
            return false;
        }
        idCard = etIdCard.getText().toString();
        if (StringUtils.isEmpty(idCard)) {
            ToastUtils.showLong("请输入身份证号码");
            return false;
        }
        cardNumber = etBankcardNumber.getText().toString();
        if (StringUtils.isEmpty(cardNumber)) {
            ToastUtils.showLong("请输入银行卡号");
            return false;
        }
        phoneNumber = etPhoneNumber.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLong("请输入手机号码");
            return false;
        }
        return true;
    }

    /**
     * 选择银行卡
     */
    private void selectBankCard() {
        // As in the other requests, no token means nothing happens.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/bank/show", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: " + result);
                if (APIResultDataParseUtils.isSuccess(result)) {
                    // A null list means parsing failed; only a usable list opens the picker.
                    bankTypeRepList = new APIResultDataParseUtils.COVERT<>(result).toList(BankTypeRep.class);
                    if (bankTypeRepList == null) {
                        ToastUtils.showLong("银行卡数据拉取失败");
                        return;
                    }
                    chooseBankNameDialog();
                } else {
                    ToastUtils.showLong("服务器开小差了，您可以稍后再试。");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast and a log; bankTypeRepList keeps whatever an earlier fetch stored.
                ToastUtils.showLong("当前访问人数过多。银行卡列表信息获取失败，您可以稍后再试。");
                Log.d(TAG, "onError: " + ex.getMessage());
            }
        });
    }

    private void chooseBankNameDialog() {
        // Names are added in list order so the index the wheel returns points back into
        // bankTypeRepList.
        List<String> bankNames = new ArrayList<>();
        for (BankTypeRep bankTypeRep : bankTypeRepList) {
            bankNames.add(bankTypeRep.getBank_name());
        }
        new WhellViewDialog(this, "选择开户银行", bankNames, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // The chosen position comes in the callBack extra, defaulting to 0; picking the
                // third name gives 2, which shows that bank's name and stores its bank code in
                // bankId.
                int index = intent.getIntExtra("callBack", 0);
                tvSelectBank.setText(bankTypeRepList.get(index).getBank_name());
                bankId = bankTypeRepList.get(index).getBank_code();
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers through
        // BindBankcardActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bankcard;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 291 is the VIP page opened from showDialog; any result code leads to the
        // withdraw page and closes this screen.
        if (requestCode == 291) {

            //关闭正在进行的activity
            jumpToPage(WithdrawDepositActivity.class);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
