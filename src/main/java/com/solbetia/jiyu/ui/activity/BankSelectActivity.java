/*
 * Lets the user pick one of their bound bank cards and then either withdraw an amount to it or pay
 * with it for a membership grade or goods, depending on the intent extras. initView registers with
 * EventBus, reads the mode extras to set the title and button text, and builds the card list.
 * onResume reloads the cards from the server each time the screen shows. The confirm button finds
 * the selected card and posts the matching signed request. Payment requests return an order string
 * that SecurePayService turns into a result, and withdrawals trigger a card-status check that
 * picks the success dialog; other screens are told of outcomes through MessageEvent posts.
 */
package com.solbetia.jiyu.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garlevel.base.OnResultListener;
import com.garlevel.securepay.token.SecurePayService;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.BankCardData;
import com.solbetia.jiyu.bean.LLPayResult;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.constant.NetConstant;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.result.CommonData;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.adapter.BankbindAdapter;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.CountDownUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.worklib.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 连连支付集成
 * <p>
 * 选择绑定的银行卡  有则选择支付，没有则去绑卡
 */
public class BankSelectActivity extends BaseActivity {

    @BindView(R.id.bankselect_rv)
    RecyclerView bankselectRv;
    @BindView(R.id.bankselect_add_ll)
    LinearLayout bankselectAddLl;
    @BindView(R.id.bankselect_sure_btn)
    Button bankselectSureBtn;
    @BindView(R.id.bankselect_bankhint_tv)
    TextView bankhintTv;
    @BindView(R.id.bankselect_specialhint_tv)
    TextView bankselectSpecialhintTv;

    /**
     * Built over list in initRecyclerview; its item clicks toggle the isSelect flags that
     * sureClick later reads.
     */
    private BankbindAdapter adapter;

    /**
     * 0 means pay and 1 means withdraw, from the "from_type" extra. Any other value leaves the
     * title and button text unset, and sureClick then takes the payment branch.
     */
    private int fromType = 0;

    /**
     * 0 buys membership and 1 buys goods; sureClick reads it only when fromType is not 1, so a
     * withdrawal screen keeps the default 0 unused.
     */
    private int buyType;
    /**
     * Sent unchanged as the "money" field of the withdrawal request; it is only filled when
     * fromType is 1.
     */
    private String txMoney;
    /**
     * Created only in showBuySmsDialog; httpQueryBankBuyVip dismisses it only when it exists.
     * httpBuyVip and httpCouponBuy use their own local dialogs of the same name instead.
     */
    LoadingDialog loadingDialog;
    /**
     * Replaced each time an SMS dialog is built; both SMS success callbacks call startCount on it,
     * so it has to exist before those requests finish.
     */
    CountDownUtils countDownUtils;
    BaseDialog smsDialog;
    /**
     * Filled by getMyInfo on a successful response; it stays null if there is no token or the
     * request fails.
     */
    private MyInfoResult.MyInfoData myInfoData;

    /**
     * Stays -1 until sureClick finds a selected card, then keeps that id so httpQueryBankBuyVip
     * can reuse it for a later withdrawal.
     */
    private int selectCardId = -1;
    /**
     * Recomputed before each membership request: 1 when the dType argument is 1, otherwise the
     * "grade_type" extra.
     */
    private int grade;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_select;
    }


    @Override
    protected void onDestroy() {
        // The unregister pairs with the register call in initView; without it EventBus would keep
        // delivering events to a finished activity.
        super.onDestroy();
        //解绑EventBus操作
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here, not just once, makes a card bound on BankAddActivity appear when the
        // user comes back. It also clears every selection, because the fresh list has isSelect
        // reset.
        getBankListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(MessageEvent messageEvent) {
        // Only the "add_openbank" message closes this screen; all other messages are ignored.
        if (messageEvent.getMessage().equals("add_openbank")) {//绑定成功后该页面也跟着finish
            finish();
        }
    }

    @Override
    protected void initView() {
        //注册成为Eventbus的订阅者
        EventBus.getDefault().register(this);

        // initRecyclerview has to create the adapter before the card-list callback started from
        // onResume calls replaceData on it.
        initViewType();
        setHintText();
        initRecyclerview();
        getMyInfo();
    }

    private void initViewType() {
        // getExtras must not be null here. A missing "from_type" key reads as 0, so payment mode
        // is the default.
        fromType = getIntent().getExtras().getInt("from_type");
        if (fromType == 0) {//银行卡支付
            initTitle("银行卡支付");

            bankselectSureBtn.setText("确认支付");

            buyType = getIntent().getExtras().getInt("buy_type");
        } else if (fromType == 1) {//银行卡提现
            initTitle("银行卡提现");
            bankselectSureBtn.setText("确认提现");
            txMoney = getIntent().getExtras().getString("tx_money");
        }
    }

    /**
     * The field is read by the click handler and sureClick; getBankListData replaces it with the
     * server list.
     */
    private List<BankCardData.BankBean> list = new ArrayList<>();

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bankselectRv.setLayoutManager(layoutManager);
        adapter = new BankbindAdapter(R.layout.item_bank_bind, list);
        bankselectRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Makes the list single-select with toggle-off: with A selected, tapping B gives A
                // false and B true, and tapping B again leaves nothing selected.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        if (list.get(i).isSelect) {
                            list.get(i).isSelect = false;
                        } else {
                            list.get(i).isSelect = true;
                        }
                    } else {
                        list.get(i).isSelect = false;
                    }
                }
                // The whole list is redrawn because one click can change two rows, the old choice
                // and the new one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setHintText() {
        // Both hint strings are string resources holding HTML markup, which Html.fromHtml turns
        // into styled text.
        bankselectSpecialhintTv.setText(Html.fromHtml(getString(R.string.bankpay_hint2)));
        bankhintTv.setText(Html.fromHtml(getString(R.string.bankpay_hint)));
    }

    @OnClick({R.id.bankselect_add_ll, R.id.bankselect_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bankselect_add_ll:
                jumpToPage(BankAddActivity.class);
                break;
            case R.id.bankselect_sure_btn:
                sureClick();
                break;
        }
    }

    /**
     * Appends an unselected card with a fixed masked number and no server id, then redraws the
     * list.
     */
    private void addBank() {
        BankCardData.BankBean bankBean = new BankCardData.BankBean();
        bankBean.isSelect = false;
        bankBean.cardNum = "6200 0000 0000 0000";
        list.add(bankBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * 确认选择1,是否选择有卡
     * 2，确认支付/提现
     */
    private void sureClick() {
        // If several cards were flagged the last one wins, but the click handler keeps at most one
        // flagged.
        boolean isSelect = false;

        for (BankCardData.BankBean bean : list) {
            if (bean.isSelect) {
                isSelect = bean.isSelect;
                selectCardId = bean.getId();
            }
        }
        if (!isSelect) {
            showToast("请先选择银行卡");
        } else {
            //确认提现
            if (fromType == 1) {
                // dType 0 makes a successful withdrawal end in the cash-success dialog through
                // httpCheckOpenBankData.
                httpWithdraw(txMoney, selectCardId + "", 0);
            } else {
                //购买vip
                if (buyType == 0) {
                    // The card id goes as text, and dtype 0 takes the grade from the "grade_type"
                    // extra. A buyType other than 0 or 1 sends nothing.
                    httpBuyVip(selectCardId + "", 0);
                } else if (buyType == 1) {
                    //购买优惠券
                    httpCouponBuy(selectCardId + "");
                }
            }
        }
    }


    /**
     * Builds a cancelable dialog with a send-code button and a confirm button; the method's
     * buyType parameter hides the field of the same name. A code is requested as soon as the
     * dialog is built, and the send button asks again. Confirm rejects empty input with a toast,
     * then shows loadingDialog and starts the purchase call that matches buyType.
     */
    private void showBuySmsDialog(int buyType, int bankId, int dtype) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, "正在处理...");
        }
        smsDialog = new BaseDialog.Builder<BaseDialog.Builder>(this)
                .setCancelable(true)
                .setContentView(R.layout.dialog_bankpay_sendcode)
                // 设置 Dialog 动画
                .setAnimStyle(BaseDialog.AnimStyle.IOS)
                .setOnClickListener(R.id.dialog_banksend_send_tv, new BaseDialog.OnClickListener() {

                    @Override
                    public void onClick(Dialog dialog, View view) {
                        //请求发送验证码
                        if (buyType == 0) {
                            //购买vip
                            httpBuyVipSms(bankId, dtype);
                        } else if (buyType == 1) {
                            //购买优惠券
                            httpCouponBuySms(bankId);
                        }
                    }
                }).setOnClickListener(R.id.dialog_banksend_sure_btn, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        EditText editText = dialog.findViewById(R.id.dialog_banksend_input_et);
                        String inputStr = editText.getText().toString();
                        if (TextUtils.isEmpty(inputStr)) {
                            showToast("请输入验证码");
                            return;
                        }
                        // loadingDialog is always set by this point, because the method creates it
                        // before building the dialog.
                        loadingDialog.show();
                        //确认
                        if (buyType == 0) {
                            //购买vip
                            httpBuyVip(inputStr, dtype);
                        } else if (buyType == 1) {
                            //购买优惠券
                            httpCouponBuy(inputStr);
                        }

                    }
                })
                .create();

        //验证码发送确认按钮
        TextView sendTv = smsDialog.findViewById(R.id.dialog_banksend_send_tv);
        // The countdown must be created before the first SMS request below, since that request's
        // success callback calls startCount on it.
        countDownUtils = new CountDownUtils(sendTv);//倒计时按钮
        if (buyType == 0) {
            //购买vip
            httpBuyVipSms(bankId, dtype);
        } else if (buyType == 1) {
            //购买优惠券
            httpCouponBuySms(bankId);
        }

        smsDialog.show();
    }

    /**
     * 获取银行卡列表
     */
    private void getBankListData() {
        // Without a token nothing is fetched and the list keeps whatever it already holds.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature(NetConstant.API_BANK_BINDLIST, map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                BankCardData dataBean = ResultUtils.getData(response, BankCardData.class);
                if (dataBean.ok()) {
                    // The server list replaces the field, and each selection flag is cleared so no
                    // stale choice survives a reload. A response that is not ok leaves the list
                    // unchanged and shows nothing.
                    list = dataBean.getData();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelect = false;
                    }
                    adapter.replaceData(list);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
            }
        });
    }

    /**
     * 请求提现
     *
     * @param txMoney
     * @param cardId
     */
    private void httpWithdraw(String txMoney, String cardId, int dType) {
        // Without a token nothing is sent. On an ok response the card status is checked, which
        // decides the success dialog, and "success_tixian" is posted; otherwise the server message
        // is shown. A network error is only logged. dType is passed on unchanged to
        // httpCheckOpenBankData.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", cardId);
        map.put("money", txMoney);
        APIUtils.postWithSignature(NetConstant.API_BANK_TIXIAN, map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                ComStringData dataBean = ResultUtils.getData(response, ComStringData.class);
                if (dataBean.ok()) {
                    httpCheckOpenBankData(cardId, dType);
                    EventBus.getDefault().post(new MessageEvent("success_tixian"));
                } else {
                    showToast(dataBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
            }
        });
    }

    /**
     * 银行卡购买vip获取验证码
     *
     * @param cardId
     */
    private void httpBuyVipSms(int cardId, int dType) {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // Same grade rule as httpBuyVip: dType 1 forces grade 1, any other value uses the
        // "grade_type" extra.
        if (dType == 1) {
            grade = 1;
        } else {
            grade = getIntent().getExtras().getInt("grade_type");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", cardId);
        map.put("grade", grade);
        APIUtils.postWithSignature(NetConstant.API_BANK_BUY_SMS, map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                ComStringData dataBean = ResultUtils.getData(response, ComStringData.class);
                // On success the response's data string is shown as the toast, and the send button
                // starts its countdown.
                if (dataBean.ok()) {
                    showToast(dataBean.getData());
                    countDownUtils.startCount();
                } else {
                    showToast(dataBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
            }
        });
    }


    /**
     * 银行卡购买vip
     *
     * @param cardId
     */
    private void httpBuyVip(String cardId, int dtype) {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        if (dtype == 1) {
            grade = 1;
        } else {
            grade = getIntent().getExtras().getInt("grade_type");
        }
        //请求网络
        LoadingDialog loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", cardId);
        map.put("grade", grade);
        APIUtils.postWithSignature(NetConstant.API_BANK_LL_BUY_VIP, map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                ComStringData dataBean = ResultUtils.getData(response, ComStringData.class);
                if (dataBean.ok()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Every double-quote character is removed before the order goes to the SDK, so
                    // a value that arrives wrapped as "x" is passed as x.
                    String orderStr = dataBean.getData().replace("\"", "");
                    beginLLPay(LIANLIANPAY_PAY_CODE, orderStr);
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // A server message containing that fixed phrase is replaced by a fixed prompt
                    // to pay with another card; any other message is shown as is.
                    if (dataBean.getMsg().contains("余额不足")) {
                        showToast("该卡余额不足，请换卡支付");
                    } else {
                        showToast(dataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * These codes are passed to beginLLPay as its type. Any value other than LIANLIANPAY_PAY_CODE
     * is handled as a goods purchase.
     */
    private static final int LIANLIANPAY_PAY_CODE = 1;//连连支付购买vip标识
    private static final int COUPON_BUY_CODE = 2;//优惠券购买标识

    /**
     * 连连支付
     * 调起连连支付
     */
    private void beginLLPay(int type, final String orderStr) {
        // The callback gets a JSONObject. Gson serializes it by reflection, so its keys sit under
        // nameValuePairs, which LLPayResult mirrors for parsing.
        SecurePayService.securePay(this, orderStr, 1, new OnResultListener() {
            @Override
            public void onResult(JSONObject o) {
                Gson gson = new Gson();
                LogUtils.logE(gson.toJson(o));
                LLPayResult payResult = ResultUtils.getData(gson.toJson(o), LLPayResult.class);
                // Any ret_code other than "0000" counts as failure and shows ret_msg; only "0000"
                // posts a success event.
                if (!payResult.nameValuePairs.ret_code.equals("0000")) {
                    showToast(payResult.nameValuePairs.ret_msg);
                } else {
                    // A membership purchase shows the dialog, which finishes the screen when
                    // tapped; a goods purchase posts its event, shows a toast and finishes at
                    // once.
                    if (type == LIANLIANPAY_PAY_CODE) {
                        EventBus.getDefault().post(new MessageEvent("success_buyvip"));
                        showBecomeVipDialog();
                    } else {
                        EventBus.getDefault().post(new MessageEvent("success_buycoupon"));
                        showToast("购买成功");
                        finish();
                    }
                }
            }
        }, true);
    }

    /**
     * 购买vip失败
     */
    private void showBuyVipFailDialog() {
        // Both buttons do the same thing: close the dialog, open NewOpenVipUI, post "fail_buyvip"
        // and finish this screen.
        final EDialog dialog = new EDialog(this);//创建Dialog并设置样式主题
        dialog.setContentView(R.layout.dialog_new_open_vip);//设置弹出框加载的布局
        ImageView ok = dialog.findViewById(R.id.open);
        ImageView close = dialog.findViewById(R.id.close);
        ok.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                dialog.dismiss();
                jumpToPage(NewOpenVipUI.class);
                EventBus.getDefault().post(new MessageEvent("fail_buyvip"));
                finish();
            }
        });
        close.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                dialog.dismiss();
                jumpToPage(NewOpenVipUI.class);
                EventBus.getDefault().post(new MessageEvent("fail_buyvip"));
                finish();
            }
        });
        dialog.show();//显示弹出框
    }

    /**
     * 购买vip成功
     */
    private void showBuyVipSuccessDialog(int openType, String bankId) {
        final EDialog dialog = new EDialog(this);//创建Dialog并设置样式主题
        dialog.setContentView(R.layout.dialog_vip_open_success);//设置弹出框加载的布局
        // The dialog cannot be cancelled, so the ok button is the only way out, and it always
        // finishes the screen.
        dialog.setCancelable(false);
        ImageView ok = dialog.findViewById(R.id.ok);
        ImageView close = dialog.findViewById(R.id.close);
        close.setVisibility(View.GONE);
        ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Both openType values dismiss the dialog and finish the screen.
                if (openType == 0) {

                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        // Both openType values set the same image.
        if (openType == 0) {
            ok.setImageResource(R.mipmap.tanchuang_tixiantongzhi_1);
        } else {
            ok.setImageResource(R.mipmap.tanchuang_tixiantongzhi_1);
        }

        dialog.show();//显示弹出框
    }

    /**
     * 银行卡提现
     * 成功提现
     *
     * @param openType
     * @param bankId
     */
    private void showBankCashSuccessDialog(int openType, String bankId) {
        // The dialog cannot be cancelled; its ok button dismisses it and finishes the screen for
        // either openType.
        BaseDialog dialog = new BaseDialog.Builder<BaseDialog.Builder>(this)

                .setContentView(R.layout.bank_card_cash_success_dialog)
                .setCancelable(false)
                .setOnClickListener(R.id.ok, new BaseDialog.OnClickListener() {

                    @Override
                    public void onClick(Dialog dialog, View view) {
                        if (openType == 0) {
                            dialog.dismiss();
                            finish();
                        } else {
                            dialog.dismiss();
                            finish();
                        }
                    }
                })
                .create();
        // The views are looked up after create, once the content view exists, so the close icon
        // can be hidden and the ok image set.
        ImageView ok = dialog.findViewById(R.id.ok);
        ImageView close = dialog.findViewById(R.id.close);
        close.setVisibility(View.GONE);
        if (openType == 0) {
            ok.setImageResource(R.mipmap.tanchuang_tixian);
        } else {
            ok.setImageResource(R.mipmap.tanchuang_tixian);
        }

        dialog.show();
    }

    /**
     * 购买vip成功后的弹框
     */
    private void showBecomeVipDialog() {
        // The dialog cannot be cancelled, so tapping the poster or its close button is the only
        // way out; both dismiss it and finish the screen.
        BaseDialog baseDialog = new BaseDialog.Builder<BaseDialog.Builder>(this)
                .setContentView(R.layout.app_open_vip_success_dialog)//设置弹出框加载的布局
                .setCancelable(false)
                .setOnClickListener(R.id.big_poster, new BaseDialog.OnClickListener() {
                    public void onClick(Dialog dialog, android.view.View v) {
                        dialog.dismiss();
                        finish();

                    }
                }).setOnClickListener(R.id.big_poster_close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        finish();

                    }
                }).create();
        baseDialog.show();

    }

    /**
     * 请求购买优惠券的验证码
     *
     * @param cardId
     */
    private void httpCouponBuySms(int cardId) {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        //优惠券获取验证码
        Bundle bundle = getIntent().getExtras();
        // The goods fields come from the intent extras. The request sends the goods type, goods
        // number, count and card id; pay_style is read but not sent.
        int goodsTypeId = bundle.getInt("goods_type_id");
        String goodsNo = bundle.getString("goods_no");
        int count = bundle.getInt("count");
        int payStyle = bundle.getInt("pay_style");
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("goods_type_id", goodsTypeId);
        map.put("goods_no", goodsNo);
        map.put("count", count);
        map.put("id", cardId);
        APIUtils.postWithSignature(NetConstant.API_BANK_BUY_COUPON_SMS, map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                ComStringData dataBean = ResultUtils.getData(response, ComStringData.class);
                if (dataBean.ok()) {
                    showToast(dataBean.getData());
                    // As with the membership code, success shows the data string and starts the
                    // send button's countdown.
                    countDownUtils.startCount();
                } else {
                    showToast(dataBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.log(ex.toString());
            }
        });
    }

    /**
     * 请求购买优惠券/报名
     * 通过连连支付
     *
     * @param cardId
     */
    private void httpCouponBuy(String cardId) {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        int goodsTypeId = bundle.getInt("goods_type_id");
        String goodsNo = bundle.getString("goods_no");
        int count = bundle.getInt("count");
        int payStyle = bundle.getInt("pay_style");

        //请求网络
        LoadingDialog loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("goods_type_id", goodsTypeId);
        map.put("goods_no", goodsNo);
        map.put("count", count);
        map.put("id", cardId);
        APIUtils.postWithSignature(NetConstant.API_BANK_LL_BUY_COUPON, map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                ComStringData dataBean = ResultUtils.getData(response, ComStringData.class);
                // The local loading dialog is dismissed before the result is checked, so it closes
                // on both outcomes.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (dataBean.ok()) {
                    String orderStr = dataBean.getData().replace("\"", "");
                    // COUPON_BUY_CODE makes a successful payment post "success_buycoupon" and
                    // finish the screen.
                    beginLLPay(COUPON_BUY_CODE, orderStr);
                } else {
                    // The same fixed-phrase check as in httpBuyVip swaps that server message for
                    // the pay-with-another-card prompt.
                    if (dataBean.getMsg().contains("余额不足")) {
                        showToast("该卡余额不足，请换卡支付");
                    } else {
                        showToast(dataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.log(ex.toString());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getMyInfo() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", AppSPUtils.userToken());
        // The path is a literal here, while the other requests take theirs from NetConstant.
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(TAG, s);
                MyInfoResult main = ResultUtils.getData(s, MyInfoResult.class);
                if (main.ok()) {
                    myInfoData = main.getData();

                } else {
                    // On failure the server message is shown as a long toast and myInfoData keeps
                    // its previous value.
                    ToastUtils.showLong(main.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                LogUtils.logE(TAG, throwable.toString());
            }
        });
    }

    /**
     * 查询是否开通了会员，通过银行卡开通
     *
     * @param dType
     */
    private void httpQueryBankBuyVip(int dType) {
        // Asks the server whether a membership bought by card is active. If it is and dType is 1,
        // the user info is refreshed and the withdrawal is sent again with the stored txMoney and
        // selectCardId. If it is and dType is anything else, the membership success event and
        // dialog follow. If it is not, the fail dialog opens.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature(NetConstant.API_BANK_BUY_VIP_QUERY, map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                ComStringData dataBean = ResultUtils.getData(response, ComStringData.class);
                // This dismisses the field dialog set by showBuySmsDialog, not a local one; when
                // that field is null nothing happens.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (dataBean.ok()) {
                    if (dType == 1) {
                        getMyInfo();
                        // Passing dType 1 makes httpCheckOpenBankData show the membership-success
                        // dialog instead of the cash one.
                        httpWithdraw(txMoney, selectCardId + "", 1);
                    } else {
                        EventBus.getDefault().post(new MessageEvent("success_buyvip"));
                        showBecomeVipDialog();
                    }

                } else {
                    //失败直接弹框
                    showBuyVipFailDialog();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /***
     * 查询该卡的状态，并弹出对应的成功框
     * @param bankId
     * @param dType
     */
    private void httpCheckOpenBankData(String bankId, int dType) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", bankId);
        APIUtils.postWithSignature(NetConstant.API_BANK_CHECK_FULL, map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An ok card status gives openType 1 and any other status gives 0. For example,
                // dType 0 with an ok status calls showBankCashSuccessDialog(1, bankId).
                CommonData main = ResultUtils.getData(s, CommonData.class);
                if (main.ok()) {
                    if (dType == 1) {
                        showBuyVipSuccessDialog(1, bankId);
                    } else {
                        showBankCashSuccessDialog(1, bankId);
                    }

                } else {
                    if (dType == 1) {
                        showBuyVipSuccessDialog(0, bankId);
                    } else {
                        showBankCashSuccessDialog(0, bankId);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // On a network error no dialog is shown, so the screen stays open after a
                // withdrawal that already succeeded.
                LogUtils.logE(throwable.toString());
            }
        });
    }
}
