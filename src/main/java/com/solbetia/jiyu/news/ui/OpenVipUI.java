/*
 * Shows the membership screen: it starts NewOpenVipUI and finishes itself, then still loads the
 * user's profile, the notice carousel and the membership tiers through signed POST requests, each
 * skipped when no user token is stored. Picking a tier opens ChoosePayTypeDialog, whose callback
 * passes a grade and pay type to buyVip. buyVip requests an order and sends the returned data
 * either to the Alipay app through a URI or to WeixinPayActivity. The agreement link reads
 * configDataBean, which comes from stored preferences or is fetched when absent. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.solbetia.jiyu.news.ui;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.VipAdapter;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ConfigDataBean;
import com.solbetia.jiyu.bean.VipBeans;
import com.solbetia.jiyu.bean.VipNoticeBean;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.dialog.ChoosePayTypeDialog;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.OpenVipResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.ui.activity.NewOpenVipUI;
import com.solbetia.jiyu.ui.activity.WeixinPayActivity;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.web.CustomDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.solbetia.worklib.utils.MyTextSwitcherUtil;
import com.solbetia.worklib.view.interfaces.PayResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpenVipUI extends BaseActivity {
    /**
     * Profile from api/user/my_data; it stays null until that request succeeds and is only read
     * inside its success callback.
     */
    private MyInfoResult.MyInfoData myInfoData;
    /**
     * Holds the agreement URL; null until it is read from preferences or fetched, and the
     * agreement link retries the fetch while it is null.
     */
    private ConfigDataBean configDataBean;

    @BindView(R.id.checkBox_agreement)
    CheckBox checkBoxAgreement;
    @BindView(R.id.tv_agreementRegister)
    MultiActionTextView tvAgreementRegister;
    @BindView(R.id.user_header)
    ImageView user_header;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.user_open_vip)
    TextView user_open_vip;
    @BindView(R.id.app_open_vip_old_price)
    TextView app_open_vip_old_price;
    @BindView(R.id.ova_img_more)
    ImageView img_more;
    @BindView(R.id.ova_img_tequan1)
    ImageView ova_img_tequan1;
    @BindView(R.id.ova_rl)
    RecyclerView ova_rl;
    @BindView(R.id.ts_banner)//轮播公告
            TextSwitcher tsBanner;
    /**
     * Built once, on the first successful notice load, from the noticeList reference, so
     * initNotice refills that same list rather than replacing it.
     */
    private MyTextSwitcherUtil myTextSwitcher;
    private List<String> noticeList = new ArrayList<>();
    /**
     * Collects every notice item received so far; initNotice rebuilds noticeList from it.
     */
    private List<VipNoticeBean.DataBean> articles = new ArrayList<>();
    VipAdapter vipAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_open_vip_ui;
    }

    @Override
    protected void initView() {
// finish() only marks the activity as finishing, so the setup below still runs after NewOpenVipUI
// is started.
jumpToPage(NewOpenVipUI.class);
finish();
        // Paired with unregister in onDestroy; EventBus needs at least one @Subscribe method on
        // this class for registration, which onEventReceipt provides.
        EventBus.getDefault().register(this);
        UploadUtils.uploadVisitedInfo(17);
        initTitle("会员中心");
        // setFlags replaces the paint flags instead of adding to them, so anti-aliasing is set
        // again together with the strike-through.
        app_open_vip_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        initAgreementRegisterView();
        // getMyInfo and getVipGradeList answer asynchronously, and their callbacks use vipAdapter,
        // which is assigned only a few lines below.
        getMyInfo();
        initConfigData();
        getNoticeList();
        getVipGradeList();
        // viplist is passed in here, and getVipGradeList clears and refills this same list instead
        // of replacing it, then notifies the adapter.
        vipAdapter = new VipAdapter(this,viplist);
        ova_rl.setLayoutManager(new LinearLayoutManager(this));
        ova_rl.setAdapter(vipAdapter);
        vipAdapter.setOnClickListener(new VipAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                // Turns the zero-based row into a one-based grade string, evaluated left to right:
                // position 2 gives 2+1 = 3, then "3". The grade actually bought is the one
                // ChoosePayTypeDialog reports back.
                alertPayStyleDialog(position+1+"",viplist);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until the first notice list arrives, so nothing flips before that; otherwise
        // flipping is stopped and restarted each time the screen returns.
        if (myTextSwitcher != null) {
            myTextSwitcher.stopFlipping();
            myTextSwitcher.startFlipping();
        }
    }

    /**
     * Rebuilds the shared noticeList from the titles in list and logs each one; the switcher is
     * created on the first call only, so later calls only change the list contents.
     */
    private void initNotice(List<VipNoticeBean.DataBean> list) {
        noticeList.clear();
        for (int i = 0; i < list.size(); i++) {
            noticeList.add(list.get(i).getTitle());
            Log.d(TAG, "result notice" + list.get(i).getTitle());
        }
        if (myTextSwitcher == null) {
            myTextSwitcher = new MyTextSwitcherUtil(tsBanner, this, noticeList);
        }
    }

    private void initConfigData() {
        // Cached config from preferences; when it is absent, the fetch below fills the field
        // later, and a failed fetch leaves it null.
        configDataBean = AppSPUtils.configData();
        if (configDataBean == null) {
            API.updateConfig(new API.OnResultInterface<ConfigDataBean>() {
                @Override
                public void success(ConfigDataBean bean) {
                    configDataBean = bean;
                }

                @Override
                public void failed() {

                }
            });
        }
    }

    private void getMyInfo() {
        // Without a stored token nothing is requested, and the header keeps its layout defaults.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MyInfoResult data = ResultUtils.getData(response, MyInfoResult.class);
                // When ok() is false, the server message is shown as a toast and nothing on screen
                // changes.
                if (data.ok()) {
                    myInfoData = data.getData();
                    user_phone.setText(myInfoData.getPhone());
                    GlideUtils.loadCircleImage(myInfoData.getAvatar(), user_header);
                    // Grade 1 relabels the button as renewal and passes the grade to the adapter;
                    // any other grade leaves both unchanged.
                    if (myInfoData.getGrade() == 1) {
                        user_open_vip.setText("续费会员");
                        vipAdapter.setGrade(myInfoData.getGrade());
                    }
                } else ToastUtils.showLong(data.getMsg());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void getNoticeList() {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        // The request carries this id rather than the token, but it is still skipped when no token
        // is stored.
        map.put("id","9");
        APIUtils.postWithSignature("api/ad/getRotation", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "result" + response);
                VipNoticeBean data = ResultUtils.getData(response, VipNoticeBean.class);
                // Only the code string "SN111" is handled; for any other code nothing happens.
                if (data.getCode().equals("SN111")) {
                    // Appends to articles rather than replacing them, and initNotice then rebuilds
                    // the titles from all items held so far.
                    articles.addAll(data.getData());
                    initNotice(articles);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "onError: XX -- " + ex.getMessage());
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Tier list shared with vipAdapter and passed to ChoosePayTypeDialog; each successful load
     * refills it in place.
     */
    private List<VipBeans.DataBean> viplist = new ArrayList<>();
    private void getVipGradeList() {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/vips/all", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "result" + response);
                VipBeans data = ResultUtils.getData(response, VipBeans.class);
                if (data.getCode().equals("SN111")) {
                    // Cleared before adding, so a reload replaces the tiers instead of appending
                    // to them.
                    viplist.clear();
                    viplist.addAll(data.getData());
                    vipAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "onError: XX -- " + ex.getMessage());
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * OpenVipUI_ViewBinding wires both views to this method through debounced listeners.
     */
    @OnClick({R.id.user_open_vip, R.id.ova_img_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ova_img_more:
                // Hides the expand button and swaps in the full privileges image.
                img_more.setVisibility(View.GONE);
                ova_img_tequan1.setImageResource(R.mipmap.huiyuan_tequan);
                break;
            case R.id.user_open_vip:
                // An unticked agreement box stops here with a toast.
                if (!checkBoxAgreement.isChecked()) {
                    ToastUtils.showShort("请阅读并同意《集鱼付费会员协议》");
                    return;
                }
                break;
        }
    }

    private void initAgreementRegisterView() {
        final String COLOR_AGREEMENT = "#F97D00";
        // The span covers characters 7 to 17 of the text set below: the prefix 我已阅读并同意 has 7
        // characters and the bracketed title has 10, so 7 + 10 = 17 marks exactly the title.
        MultiActionClickableSpan agreementSpan = new MultiActionClickableSpan(7, 17, Color.parseColor(COLOR_AGREEMENT), false, true,
                new MultiActionClickableSpan.OnTextClickedListener() {
                    @Override
                    public void onTextClicked(View clickedview, MultiActionClickableSpan span) {
                        // Without config there is no agreement URL, so the user is told to try
                        // later and the config load is started again.
                        if (configDataBean == null) {
                            ToastUtils.showLong("《集鱼付费会员协议》暂时不可用，请稍后再试");
                            initConfigData();
                        } else {
                            Bundle bundle = new Bundle();
                            // Strips both brackets so the page title is the bare agreement name.
                            bundle.putString("title", "《集鱼付费会员协议》".replace("《", "").replace("》", ""));
                            bundle.putString("url", configDataBean.getService_agreement());
                            jumpToPage(WebViewActivity.class, bundle);
                        }
                    }
                });
        String s1 = "我已阅读并同意";
        tvAgreementRegister.setText(s1 + "《集鱼付费会员协议》", new MultiActionClickableSpan[]{agreementSpan});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog instead of being passed to super.onKeyDown; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inflates the leave-confirmation layout into a CustomDialog: the text button finishes the
     * activity, and the image button only closes the dialog.
     */
    public void exitDialog() {
        //拿到xml中的布局文件
        View layout = LayoutInflater.from(this).inflate(R.layout.app_open_vip_back_dialog, null, false);
        //用于获取自定义的view，需要再刚才获得的view中去找
        TextView exit1 = layout.findViewById(R.id.app_open_vip_exit_btn1);
        ImageView exit2 = layout.findViewById(R.id.app_open_vip_exit_btn2);
        final Dialog exitDialog = CustomDialog.getDialog(this, layout, 1.0, Gravity.CENTER, true);
        exitDialog.show();
        exit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        exit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * A new dialog is built on each call and kept in choosePayTypeDialog so its own callback can
     * dismiss it; payType 1 becomes Alipay in buyVip, and any other value becomes WeChat Pay.
     */
    private void alertPayStyleDialog(String grade, List<VipBeans.DataBean> selectPrice) {
        choosePayTypeDialog = new ChoosePayTypeDialog(this,selectPrice,0, new ChoosePayTypeDialog.PayCallback() {
            @Override
            public void doAction(int payType,int grade) {
                choosePayTypeDialog.dismiss();
                buyVip(grade,payType == 1);
            }
        });
        choosePayTypeDialog.show();
    }
    private ChoosePayTypeDialog choosePayTypeDialog;

    /**
     * Requests an order for grade from api/pay/aliBuyVip; on success the returned data string goes
     * to the Alipay app when alipayStatus is true, or to WeixinPayActivity as the code extra when
     * it is false. Both callbacks dismiss the loading dialog.
     */
    private void buyVip(int grade, boolean alipayStatus) {
        final LoadingDialog loadingDialog = new LoadingDialog(this, "办理中...");
        if (StringUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("grade", grade);
        APIUtils.postWithSignature("api/pay/aliBuyVip", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                //取消弹窗
                loadingDialog.dismiss();

                OpenVipResult data = ResultUtils.getData(response, OpenVipResult.class);
                if (data.ok()) {
                    if (alipayStatus) {
                        //通过支付宝扫码链接支付
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // The order data is URL-encoded because it is appended inside a URI as the
                        // qrcode query value.
                        Uri content_url = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + StringUtil.urlEncoder(data.getData()));
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        //微信支付
                        Intent intent = new Intent(OpenVipUI.this, WeixinPayActivity.class);
                        intent.putExtra("code", data.getData());
                        startActivity(intent);
                    }

                } else ToastUtils.showLong(data.getMsg());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                //取消弹窗
                loadingDialog.dismiss();
            }
        });
    }

    // 调用支付宝
    private void startAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and the result
        // map is handed to mHandler, which processes it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OpenVipUI.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // On success it posts a vip_success event, reloads the profile so the renewal
                // label can update, and shows the success dialog; any other status does nothing.
                EventBusHelper eventBusHelper = new EventBusHelper();
                eventBusHelper.setEventName("vip_success");
                EventBus.getDefault().post(eventBusHelper);
                getMyInfo();
                paySuccess();
            }
        }
    };

    /**
     * Works like exitDialog with the success layout: tapping the poster finishes the activity, and
     * the close icon only dismisses the dialog.
     */
    public void paySuccess() {
        //拿到xml中的布局文件
        View layout = LayoutInflater.from(this).inflate(R.layout.app_open_vip_success_dialog, null, false);
        //用于获取自定义的view，需要再刚才获得的view中去找
        ImageView poster = layout.findViewById(R.id.big_poster);
        ImageView close = layout.findViewById(R.id.big_poster_close);
        final Dialog exitDialog = CustomDialog.getDialog(this, layout, 1.0, Gravity.CENTER, true);
        exitDialog.show();
        poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The counterpart of register in initView, so this instance is not left subscribed after
        // it is destroyed.
        super.onDestroy();
        //取消Eventbus订阅
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventReceipt(EventBusHelper event) {
    }
}
