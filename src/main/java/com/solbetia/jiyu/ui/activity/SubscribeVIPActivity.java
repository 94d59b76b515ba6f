/*
 * Shows the VIP plan picker and runs the card payment flow for the chosen plan. initView loads
 * user info and agreement config. When a token is saved, it also loads the plan list from
 * api/vip/show into a horizontal strip, and picking a plan updates a hint line. A tap on the pay
 * button checks that plans loaded, that the agreement box is ticked and that user info is present.
 * It then either opens card binding with request code 295, or requests a purchase, shows an SMS
 * code dialog, confirms the code with api/pay/confirm and queries api/pay/queryStatus 3 seconds
 * later. Each step replaces the shared loadingDialog field, and that step's callbacks dismiss it.
 */
package com.solbetia.jiyu.ui.activity;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meiqia.core.MQManager;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ConfigDataBean;
import com.solbetia.jiyu.bean.ResponseBean.UserInfoRep;
import com.solbetia.jiyu.bean.VIPInfoBean;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.ui.adapter.VIPIntroduceAdapter;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.alone.CancelSubcriptVipConfirmDialog;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.alone.SendOpenVipSmsDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.solbetia.jiyu.views.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubscribeVIPActivity extends BaseActivity {
    @BindView(R.id.recyclerView_vip)
    RecyclerView recyclerViewVip;
    @BindView(R.id.checkBox_agree_pay)
    CheckBox checkBoxAgreePay;
    @BindView(R.id.tv_agreementPay)
    MultiActionTextView tvAgreementPay;
    @BindView(R.id.btn_startPay)
    Button btnStartPay;
    @BindView(R.id.tv_vip_select_hint)
    TextView tvVipSelectHint;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_vip)
    TextView tvVip;


    private VIPIntroduceAdapter vipIntroduceAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Starts as the list handed to the adapter. After a successful load it is replaced by the
     * parsed list. startOpenVip indexes this field with the adapter's selected position, so the
     * field and the adapter data must stay in step.
     */
    private List<VIPInfoBean> vipInfoBeanList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Read from the launching intent. When true, leaving through the back confirmation reports
     * RESULT_OK to the caller.
     */
    private boolean isNeedBack = false;
    //用户信息，用于判断是否已绑卡
    private UserInfoRep userInfo;
    //套餐数据是否拉取成功，未成功时不允许启动支付
    private boolean isInitDataSuccess = false;

    /**
     * Highlight color of the clickable agreement title.
     */
    private final String COLOR_AGREEMENT = "#F97D00";


    @Override
    protected void initView() {
        initTitle("开通会员");
        isNeedBack = getIntent().getBooleanExtra("isNeedBack", false);
        vipIntroduceAdapter = new VIPIntroduceAdapter(vipInfoBeanList);
        // One row laid out horizontally, so the plans scroll sideways as a single strip.
        layoutManager = new StaggeredGridLayoutManager(1, RecyclerView
                .HORIZONTAL);
        recyclerViewVip.setLayoutManager(layoutManager);
        recyclerViewVip.setAdapter(vipIntroduceAdapter);

        // Fetched early so the pay button can read the bank card status. A failure leaves userInfo
        // null, and the pay button then refetches it.
        API.getUserInfo(new API.OnResultInterface<UserInfoRep>() {
            @Override
            public void success(UserInfoRep rep) {
                userInfo = rep;
            }

            @Override
            public void failed() {
            }
        });
        vipIntroduceAdapter.setListener(new VIPIntroduceAdapter.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Uses desc2 of the selected plan as the hint. An empty desc2 hides the hint with
                // INVISIBLE, which keeps its space so the layout below does not jump.
                VIPInfoBean item = vipIntroduceAdapter.getData().get(position);
                String desc2 = item.getDesc2();
                if (StringUtils.isEmpty(desc2)) {
                    tvVipSelectHint.setVisibility(View.INVISIBLE);
                } else {
                    tvVipSelectHint.setVisibility(View.VISIBLE);
                    tvVipSelectHint.setText(desc2);
                }
            }
        });

        // The link is built before config may have loaded, so its click handler checks
        // configDataBean itself.
        initAgreementRegisterView();
        initConfigData();

        // Without a saved token no plans are requested, so isInitDataSuccess stays false and the
        // pay button refuses to start.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        loadingDialog = new LoadingDialog(this, "获取信息中 ...");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/vip/show", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                loadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + s);
                if (APIResultDataParseUtils.isSuccess(s)) {
                    APIResultDataParseUtils.COVERT<VIPInfoBean> convert = new APIResultDataParseUtils.COVERT<>(s);
                    // Replaces the field, not only the adapter data, because startOpenVip later
                    // reads the plan id from this field.
                    vipInfoBeanList = convert.toList(VIPInfoBean.class);
                    if (vipInfoBeanList == null) {
                        ToastUtils.showLong("数据拉取失败！");
                        return;
                    }
                    // An empty list is still shown, but isInitDataSuccess stays false, so payment
                    // stays blocked.
                    if (vipInfoBeanList.size() != 0) {
                        isInitDataSuccess = true;
                    }
                    vipIntroduceAdapter.setNewData(vipInfoBeanList);
                } else {
                    // A rejected response shows the server's message and closes the screen, since
                    // nothing can be bought without plans.
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(s));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(e, isOnCallback);
                ToastUtils.showLong("会员套餐信息获取失败。请稍后再试！");
                // A network failure also closes the screen after the toast.
                finish();
            }
        });

        vipIntroduceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped plan as selected; startOpenVip reads this position when
                // payment starts.
                vipIntroduceAdapter.setSelectPosition(position);
            }
        });
    }

    //初始化协议配置信息
    private ConfigDataBean configDataBean;

    /**
     * Uses the cached config when present and otherwise fetches it in the background.
     * configDataBean can therefore still be null right after this returns, and a failed fetch
     * leaves it null.
     */
    private void initConfigData() {
        configDataBean = AppSPUtils.configData();
        if (configDataBean == null) {
            API.updateConfig(new API.OnResultInterface<ConfigDataBean>() {
                @Override
                public void success(ConfigDataBean rep) {
                    configDataBean = rep;
                }

                @Override
                public void failed() {

                }
            });
        }
    }

    /**
     * 绑定规则阅读协议注册事件
     */
    private void initAgreementRegisterView() {
        // Indexes 6 to 19 cover the bracketed title, which is the last 13 characters of the
        // 19-character text set below. Changing that text means updating these bounds.
        MultiActionClickableSpan spanner = new MultiActionClickableSpan(
                6,
                19,
                Color.parseColor(COLOR_AGREEMENT),
                false,
                true,
                new MultiActionClickableSpan.OnTextClickedListener() {
                    @Override
                    public void onTextClicked(View view, MultiActionClickableSpan multiActionClickableSpan) {
                        // Config may still be loading. This tap retries initConfigData so a later
                        // tap can open the page.
                        if (configDataBean == null) {
                            ToastUtils.showLong("《集鱼VIP会员服务协议》暂时不可用，请稍后再试");
                            initConfigData();
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // Strips the book-title brackets so the web page title shows only the
                        // agreement name.
                        String title = "《集鱼VIP会员服务协议》".replace("《", "").replace("》", "");
                        bundle.putString("title", title);
                        bundle.putString("url", configDataBean.getService_agreement());
                        jumpToPage(WebViewActivity.class, bundle);
                    }
                });
        tvAgreementPay.setText("已阅读并同意《集鱼VIP会员服务协议》", spanner);
    }

    /**
     * The checkbox and the agreement text are bound here too, but they fall to default and do
     * nothing. Only the pay button runs logic.
     */
    @OnClick({R.id.checkBox_agree_pay, R.id.tv_agreementPay, R.id.btn_startPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_startPay: {
                // The checks run in a fixed order: plans loaded, agreement ticked, user info
                // present, card bound. Each failing check stops the tap with a toast or a fetch.
                if (!isInitDataSuccess) {
                    ToastUtils.showLong("套餐信息获取失败，无法启动支付");
                    return;
                }

                if (!checkBoxAgreePay.isChecked()) {
                    ToastUtils.showLong("请先同意支付协议");
                    return;
                }
                //如果绑定的userInfo没有就再重拉取一遍
                if (userInfo == null) {
                    // When user info is missing, this tap only refetches it and returns. The user
                    // has to tap pay again to go on.
                    loadingDialog = new LoadingDialog(SubscribeVIPActivity.this, "拉取个人信息中...");
                    loadingDialog.show();
                    API.getUserInfo(new API.OnResultInterface<UserInfoRep>() {
                        @Override
                        public void success(UserInfoRep rep) {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            userInfo = rep;
                        }

                        @Override
                        public void failed() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }
                    });
                    return;
                }
                //绑卡
                if (userInfo.getHas_bank() == 0) {
                    // A has_bank of 0 sends the user to card binding first. Request code 295 must
                    // match the check in onActivityResult.
                    Intent intent = new Intent(SubscribeVIPActivity.this, BindBankcardActivity.class);
                    intent.putExtra("isJustBind", true);
                    intent.putExtra("isPay", true);
                    startActivityForResult(intent, 295);
                } else {
                    //启动支付
                    startOpenVip();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful bind, user info is refreshed so the next pay tap reads the new card
        // status. Payment is not started here, so the user taps pay again.
        if (requestCode == 295 && resultCode == RESULT_OK) {
            ToastUtils.showShort("绑卡成功！");
            loadingDialog = new LoadingDialog(SubscribeVIPActivity.this, "拉取个人信息中...");
            loadingDialog.show();
            API.getUserInfo(new API.OnResultInterface<UserInfoRep>() {
                @Override
                public void success(UserInfoRep rep) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    userInfo = rep;
                }

                @Override
                public void failed() {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                }
            });
        }
        // Passed on for every request code, including 295.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 使用已绑定的银行卡开通所选套餐，成功后弹出验证码输入框
     */
    private void startOpenVip() {
        loadingDialog = new LoadingDialog(SubscribeVIPActivity.this, "请求验证码...");
        loadingDialog.show();
        // The plan id comes from the field list at the adapter's selected position. It is never
        // reassigned, so both callbacks can capture it.
        int vipSelectedID = vipInfoBeanList.get(vipIntroduceAdapter.getSelectPosition()).getId();
        // On success the same id goes to the SMS dialog. On failure only the loading dialog
        // closes, and no message is shown here.
        API.buyVipByBankcard(String.valueOf(vipSelectedID), new API.OnResultInterface<String>() {
            @Override
            public void success(String rep) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                showSendCodeDialog(String.valueOf(vipSelectedID));
            }

            @Override
            public void failed() {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    private void showSendCodeDialog(String id) {
        // The send callback passes the entered code to verifyInputCode. Cancel does nothing, so
        // the user stays on this screen and can tap pay again.
        SendOpenVipSmsDialog sendOpenVipSmsDialog = new SendOpenVipSmsDialog(this, id, new SendOpenVipSmsDialog.SendSmsListener() {
            @Override
            public void send(String s) {
                verifyInputCode(s);
            }

            @Override
            public void cancel() {
            }
        });
        sendOpenVipSmsDialog.show();
    }

    //验证输入的验证码
    private void verifyInputCode(String code) {
        // Without a saved token this returns silently, before any loading dialog is shown.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Log.d(TAG, "verifyInputCode");
        loadingDialog = new LoadingDialog(this, "正在确认结果...");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("code", code);
        // Only the token and the code are sent; the plan id is not part of this request.
        APIUtils.postWithSignature("api/pay/confirm", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (APIResultDataParseUtils.isSuccess(s)) {
                    //延时3秒进行结果查询
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkFinalResultWith3s();
                        }
                    }, 3000);
                } else {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    ToastUtils.showShort(APIResultDataParseUtils.getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                ToastUtils.showShort("购买失败");
                super.onError(e, isOnCallback);
            }
        });
    }

    //查询最终的支付结果，在确认验证码3秒后调用
    private void checkFinalResultWith3s() {

        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/pay/queryStatus", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                // On success the event named vip_subscrip_success with result SUCCESSS is posted
                // on the default EventBus, so other screens can react, and this screen closes.
                if (APIResultDataParseUtils.isSuccess(s)) {
                    EventBusHelper<String> helper = new EventBusHelper();
                    helper.setEventName("vip_subscrip_success");
                    helper.setResultCode(EventBusHelper.ResultType.SUCCESSS);
                    EventBus.getDefault().post(helper);
                    ToastUtils.showShort("购买成功");
                    finish();

                    // Requests fresh user info after finishing, with no result handler.
                    API.getUserInfo(null);
                } else {
                    // On a non-success status the screen stays open. The toast adds that a charge
                    // already taken will still turn on the membership later.
                    ToastUtils.showShort(APIResultDataParseUtils.getMessage(s) + " 如果已经扣款成功，会员身份稍后将会自动点亮");
                }

                // Runs in both branches, so the dialog is also dismissed after finish on success.
                if (loadingDialog != null) loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                ToastUtils.showShort("购买失败");
                super.onError(e, isOnCallback);
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Every back press asks for confirmation first. Canceling the dialog keeps the screen
        // open.
        CancelSubcriptVipConfirmDialog dialog = new
                CancelSubcriptVipConfirmDialog(SubscribeVIPActivity.this, new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String s) {
                if (isNeedBack) {
                    // The result is set before finish so the caller receives it.
                    setResult(RESULT_OK);
                }
                finish();
                // Closes the MQManager service as the screen leaves.
                MQManager.getInstance(SubscribeVIPActivity.this).closeMeiqiaService();
            }

            @Override
            public void onActionCanceled(String s) {

            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_vip;
    }
}
