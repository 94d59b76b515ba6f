/*
 * A VIP purchase screen that shows three swipeable banner pages and takes the user through a
 * purchase. Tapping a page or one of the buttons runs a chain of server calls: user info from
 * getMyInfo(int, int), then the VIP grade list, then the pay-type dialog, then either bank
 * selection or an order from buyVip that opens Alipay or the WeChat activity. The activity
 * registers with EventBus in initView and unregisters in onDestroy. In between, a "success_buyvip"
 * event triggers a bank-purchase query that may show the success dialog. The isPayed flag, set
 * when the WebView hands off to WeChat, makes onResume re-check the user's grade once.
 */
package com.solbetia.jiyu.ui.activity;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.VipBeans;
import com.solbetia.jiyu.bean.VipNoticeBean;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.constant.NetConstant;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.dialog.ChoosePayTypeDialog;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.OpenVipResult;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.web.CustomDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.solbetia.worklib.utils.MyTextSwitcherUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 新版本VIP购买界面
public class NewOpenVipUI extends BaseActivity implements ViewPager.PageTransformer {

    /**
     * Pager holding the three banner pages built by the anonymous adapter in initView;
     * transformPage scales each page.
     */
    @BindView(R.id.huiyuan_item)
    ViewPager huiyuanItem;

    @BindView(R.id.openvip_pay_wv)
    WebView payWv;

    /**
     * Set only when loadWebView hands a WeChat pay URL to another app; onResume reads it, queries
     * the grade once and clears it.
     */
    private boolean isPayed = false;
    /**
     * Titles taken from articles and handed to MyTextSwitcherUtil by initNotice; it is cleared
     * before each refill.
     */
    private List<String> noticeList = new ArrayList<>();
    /**
     * Notice items from getNoticeList, appended without clearing, so each call adds to what is
     * already there.
     */
    private List<VipNoticeBean.DataBean> articles = new ArrayList<>();
    /**
     * Grade list from the latest getVipGradeList response; it is cleared before refilling so
     * repeated taps do not stack entries.
     */
    private List<VipBeans.DataBean> viplist = new ArrayList<>();
    /**
     * Held as a field so the PayCallback created in alertPayStyleDialog can dismiss the very
     * dialog it belongs to.
     */
    private ChoosePayTypeDialog choosePayTypeDialog;

    @BindView(R.id.ts_banner)
    TextSwitcher tsBanner;

    /**
     * Created on the first initNotice call and kept afterwards, so later calls only refill
     * noticeList.
     */
    private MyTextSwitcherUtil myTextSwitcher;

    @BindView(R.id.tv_agreement_openvip)
    MultiActionTextView tvAgreementOpenvip;
    @BindView(R.id.box_agreement_openvip)
    CheckBox boxAgreementOpenvip;

    /**
     * Mirrors the agreement checkbox through the listener set in initVipAgreement.
     */
    private boolean isRead = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_open_vip;
    }

    @Override
    protected void initView() {
        // Must pair with the unregister in onDestroy, using the same object, or queryBankBuyVip
        // stays subscribed after the screen closes.
        EventBus.getDefault().register(mContext);
        // A negative margin of 5 dp pulls neighbouring pages slightly over the current one;
        // together with the shrink in transformPage this gives the side-preview look.
        huiyuanItem.setPageMargin(QMUIDisplayHelper.dp2px(this, -5));
        // Fixed three-page adapter that builds each ImageView once, caches it in imageViews and
        // reuses it on later instantiateItem calls.
        huiyuanItem.setAdapter(new PagerAdapter() {
            private int[] resIds = {R.mipmap.huiyuan_yuebanner, R.mipmap.huiyuan_zhoubanner, R.mipmap.huiyuan_nianbanner};
            private ImageView[] imageViews = new ImageView[3];

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // With getCount at 3, position is always 0 to 2, so the modulo leaves it unchanged
                // and only keeps the array access in range.
                int index = position % imageViews.length;
                if (imageViews[index] == null) {
                    ImageView imageView = new ImageView(NewOpenVipUI.this);
                    imageView.setLayoutParams(new ViewPager.LayoutParams());
                    imageView.setImageResource(resIds[index]);
                    // Each page gets a fixed id so the single shared click listener can tell the
                    // pages apart.
                    switch (index) {
                        case 0:
                            imageView.setId(R.id.yuehuiyuan);
                            break;
                        case 1:
                            imageView.setId(R.id.zhouhuiyuan);
                            break;
                        case 2:
                            imageView.setId(R.id.nianhuiyuan);
                            break;
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Index 0 passes type 2, index 1 passes type 1 and index 2 passes type
                            // 3, matching the 1/2/3 codes documented on alertPayStyleDialog;
                            // clickArea 1 skips the open-VIP dialog branch.
                            switch (v.getId()) {
                                case R.id.yuehuiyuan:
                                    getMyInfo(1, 2);
                                    break;
                                case R.id.zhouhuiyuan:
                                    getMyInfo(1, 1);
                                    break;
                                case R.id.nianhuiyuan:
                                    getMyInfo(1, 3);
                                    break;
                            }
                        }
                    });
                    imageViews[index] = imageView;
                }
                ImageView imageView = imageViews[index];
                // A cached view may still be attached from an earlier instantiate; addView throws
                // if the child already has a parent, so it is detached first.
                if (imageView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) imageView.getParent();
                    parent.removeView(imageView);
                }
                container.addView(imageView, 0);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view from the container but keeps it in imageViews, so the next
                // instantiateItem reuses it instead of building a new one.
                container.removeView(imageViews[position % imageViews.length]);
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Starts on the middle page, the one at index 1, so pages are visible on both sides.
        huiyuanItem.setCurrentItem(1);
        // Registers this activity's transformPage; false keeps the default drawing order of the
        // pages.
        huiyuanItem.setPageTransformer(false, this);
        getNoticeList();
        initVipAgreement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume after a WeChat hand-off; clearing the flag stops later
        // resumes from querying again.
        if (isPayed) {
            getMyInfo();
            isPayed = false;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the HTTP call and the possible
     * success dialog start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryBankBuyVip(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("success_buyvip")) {
            httpQueryBankBuyVip();
        }
    }

    /**
     * Loads the rotating notice titles for the text switcher; without a stored token it returns at
     * once and the switcher is never created.
     */
    private void getNoticeList() {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", "9");
        APIUtils.postWithSignature("api/ad/getRotation", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "result" + result);
                VipNoticeBean vipNoticeBean = ResultUtils.getData(result, VipNoticeBean.class);
                // Only a response whose code equals "SN111" fills the notices; any other code is
                // silently ignored.
                if (vipNoticeBean.getCode().equals("SN111")) {
                    articles.addAll(vipNoticeBean.getData());
                    initNotice(articles);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                Log.d(TAG, "onError: XX -- " + e.getMessage());
                super.onError(e, isOnCallback);
            }
        });
    }

    /**
     * 获取增值服务等级
     */
    private void getVipGradeList(int type) {
        // Fetches all VIP grades, then opens the pay-type dialog for the given type. The loading
        // dialog is dismissed in onFinished, so it closes on both success and error.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/vips/all", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "result" + result);
                VipBeans vipBeans = ResultUtils.getData(result, VipBeans.class);
                if (vipBeans.getCode().equals("SN111")) {
                    viplist.clear();
                    viplist.addAll(vipBeans.getData());
                    // The pay-type dialog opens only after a response with code "SN111"; with any
                    // other code the user sees no feedback beyond the loading dialog closing.
                    alertPayStyleDialog(viplist, type);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                Log.d(TAG, "onError: XX -- " + e.getMessage());
                super.onError(e, isOnCallback);
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取用户信息后加载会员等级
     */
    private void getMyInfo(int clickArea, int type) {
        // Gate before the grade list: a user whose grade is 0 and whose tap came from clickArea 0
        // first sees showOpenVipDialog. Every other case goes straight to getVipGradeList with the
        // same type, and a failed result shows the server message as a toast.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyInfoResult myInfoResult = ResultUtils.getData(result, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    if (myInfoResult.getData().getGrade() == 0) {
                        if (clickArea == 0) {
                            showOpenVipDialog();
                        } else {
                            //普通用户就直接加载等级菜单
                            getVipGradeList(type);
                        }
                    } else {
                        getVipGradeList(type);
                    }
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 选择默认支付弹窗
     *
     * @param type     1周 2月 3年
     */
    private void alertPayStyleDialog(List<VipBeans.DataBean> vipBeans, int type) {
        // The dialog receives the full grade list and the preselected type, and reports back the
        // chosen payType and grade.
        choosePayTypeDialog = new ChoosePayTypeDialog(this, vipBeans, type, new ChoosePayTypeDialog.PayCallback() {
            @Override
            public void doAction(int payType, int grade) {
                // A payType of 0 means no method was picked; the dialog stays open and a toast
                // asks the user to choose one.
                if (payType == 0) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                choosePayTypeDialog.dismiss();
                // Bank-card payment (payType 2) goes straight to BankSelectActivity without
                // creating a server order. The later result arrives through the "success_buyvip"
                // event.
                if (payType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_type", 0);
                    bundle.putInt("buy_type", 0);
                    bundle.putInt("grade_type", grade);
                    jumpToPage(BankSelectActivity.class, bundle);
                } else {
                    buyVip(grade, payType);
                }
            }
        });
        choosePayTypeDialog.show();
    }

    /**
     * 购买会员
     *
     * @param grade   要购买的会员等级代码
     * @param payType 1支付宝 2银行卡 3微信
     */
    private void buyVip(int grade, int payType) {
        // Creates a VIP order on the server and routes the returned data by payType. The loading
        // dialog is dismissed in both onSuccess and onError.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this, "办理中...");
        Map<String, Object> map = new HashMap();
        map.put("token", AppSPUtils.userToken());
        map.put("grade", grade);
        // pay_type is sent as a string, while grade goes in as an Integer.
        map.put("pay_type", payType + "");
        APIUtils.postWithSignature("api/pay/aliBuyVip", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.logE(TAG, result);
                loadingDialog.dismiss();
                OpenVipResult vipResult = ResultUtils.getData(result, OpenVipResult.class);
                if (vipResult.ok()) {
                    // For Alipay the returned data is URL-encoded and appended as the qrcode
                    // parameter of an alipayqr URI, which is opened with ACTION_VIEW.
                    if (payType == 1) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + StringUtil.urlEncoder(vipResult.getData()));
                        intent.setData(content_url);
                        startActivity(intent);
                    } else if (payType == 3) {
                        Intent intent = new Intent(NewOpenVipUI.this, WeixinPayActivity.class);
                        intent.putExtra("code", vipResult.getData());
                        startActivity(intent);
                    } else {
                        // Any other payType that gets this far falls back to bank selection, with
                        // the same extras as in alertPayStyleDialog.
                        Bundle bundle = new Bundle();
                        bundle.putInt("from_type", 0);
                        bundle.putInt("buy_type", 0);
                        bundle.putInt("grade_type", grade);
                        jumpToPage(BankSelectActivity.class, bundle);
                    }
                } else {
                    ToastUtils.showLong(vipResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                loadingDialog.dismiss();
                LogUtils.logE(TAG, e.toString());
            }
        });
    }

    /**
     * Copies the titles out of the notice items in order; an empty result leaves noticeList empty.
     */
    private void initNotice(List<VipNoticeBean.DataBean> result) {
        noticeList.clear();
        for (int i = 0; i < result.size(); i++) {
            noticeList.add(result.get(i).getTitle());
            Log.d(TAG, "result notice" + result.get(i).getTitle());
        }
        // The switcher is built only once with the noticeList reference, which is why the list is
        // cleared and refilled in place rather than replaced.
        if (myTextSwitcher == null) {
            myTextSwitcher = new MyTextSwitcherUtil(tsBanner, this, noticeList);
        }

    }

    @Override
    public void transformPage(View page, float position) {
        // Positions beyond ±1 are pages off to the side, and they stay at the minimum scale of
        // 0.865.
        if (position < -1 || position > 1) {
            //x条目是预览图,当前x条目隐藏在其左右侧,      position:(-∞,-1] | [1,+∞)
            page.setScaleX(0.865f);//对原图缩小为0.865f
            page.setScaleY(0.865f);
        } else {//当前x条目 position:[-1,1]
            // Scale rises linearly from 0.865 at ±1 to 1.0 at the centre; for example, position
            // 0.5 gives 0.865 + 0.5 × 0.135 = 0.9325.
            float scale = 0.865f + (1 - Math.abs(position)) * 0.135f;//最小0.865扩大0.135
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }

    /**
     * All image and open/check buttons do the same thing: tick the agreement box and start the
     * purchase chain with type 1.
     */
    @OnClick({R.id.ivLeft, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.open_vip, R.id.check_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.img1:
            case R.id.img2:
            case R.id.img3:
            case R.id.img4:
            case R.id.img5:
            case R.id.open_vip:
            case R.id.check_vip:
                // The box is ticked before the request, so the isRead listener is set to true as
                // well.
                boxAgreementOpenvip.setChecked(true);
                getMyInfo(1, 1);
                break;
        }
    }

    /**
     * 显示开通会员弹窗 dialog_new_open_vip
     */
    private void showOpenVipDialog() {
        // Dialog shown to a grade-0 user. "open" starts the grade list with type 1 and closes the
        // dialog, while "close" only closes it.
        EDialog dialog = new EDialog(this);
        dialog.setContentView(R.layout.dialog_new_open_vip);
        ImageView open = dialog.findViewById(R.id.open);
        ImageView close = dialog.findViewById(R.id.close);

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVipGradeList(1);
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets up a WebView for a hosted payment page and loads it with a fixed Referer header.
     * Navigations inside it are routed by URL scheme.
     */
    private void loadWebView(WebView myWeb, String loadUrl) {
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.getSettings().setAllowFileAccess(true);
        myWeb.setVerticalScrollBarEnabled(false);
        myWeb.setBackgroundColor(0);
        myWeb.getSettings().setDomStorageEnabled(true);
        myWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

            }
        });
        myWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("shouldOverrideUrlLoading = " + url);

                // WeChat pay URLs are handed off to another app, and isPayed is set so onResume
                // checks the grade when the user returns. If no app can handle the URL, the
                // exception is only logged.
                if (url.contains("weixin://wap/pay")) {
                    LogUtils.logE(TAG, "拉起微信支付");
                    isPayed = true;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.log("无法打开" + url);
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi/startApp")) {
                    LogUtils.logE(TAG, "拉起支付宝支付");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.log("无法打开" + url);
                    }
                    return true;
                } else if (url.startsWith("http") && url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    LogUtils.log("非正常网址" + url);
                    return true;
                }
            }
        });
        LogUtils.logE(TAG, "微信支付URL=" + loadUrl);
        Map<String, String> header = new HashMap<>();
        header.put("Referer", "https://h5.appvendor.example");
        myWeb.loadUrl(loadUrl, header);
    }

    /**
     * 显示开通会员成功弹窗 app_open_vip_success_dialog
     */
    public void showVipSuccess() {
        // Success dialog: tapping the poster closes the whole activity, while the close button
        // only dismisses the dialog.
        View contentView = LayoutInflater.from(this).inflate(R.layout.app_open_vip_success_dialog, null, false);
        ImageView openVipSuccess = contentView.findViewById(R.id.big_poster);
        ImageView bigPosterClose = contentView.findViewById(R.id.big_poster_close);
        final Dialog dialog = CustomDialog.getDialog(this, contentView, 1.0, 17, true);
        dialog.show();
        openVipSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bigPosterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getMyInfo() {
        // Quiet post-payment check with no loading dialog; it shows the success dialog only when
        // the returned grade equals exactly 1.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.logE(TAG, result);
                MyInfoResult myInfoResult = ResultUtils.getData(result, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    if (myInfoResult.getData().getGrade() == 1) {
                        showVipSuccess();
                    }
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });
    }

    /**
     * VIP 协议
     */
    private void initVipAgreement() {
        // Builds the "read and agree" line with the app name inserted and makes the bracketed
        // agreement title a clickable coloured span.
        final String appName = getResources().getString(R.string.app_name_normal);
        String privateText = "我已阅读并同意《" + appName + "VIP会员服务协议》";
        String textPrivateAgreement = "《" + appName + "VIP会员服务协议》";
        // The title is a suffix of privateText, so indexOf finds it after the seven-character
        // lead-in. For example, if appName were "X", the span would run from 7 to 7 plus the title
        // length, which is the end of the string.
        int cstart = privateText.indexOf(textPrivateAgreement);
        int start = privateText.indexOf(textPrivateAgreement);
        int end = start + textPrivateAgreement.length();
        int color = Color.parseColor("#F97D00");
        MultiActionClickableSpan.OnTextClickedListener listener = new MultiActionClickableSpan.OnTextClickedListener() {
            @Override
            public void onTextClicked(View view, MultiActionClickableSpan span) {
                Bundle bundle = new Bundle();
                // The page title is the agreement name with both brackets removed.
                bundle.putString("title", textPrivateAgreement.replace("《", "").replace("》", ""));
                bundle.putString("url", "http://web.appvendor.example/web/index/agreement?code=debit_agreement");
                jumpToPage(WebViewActivity.class, bundle);
            }
        };
        MultiActionClickableSpan mCacSpan = new MultiActionClickableSpan(cstart, end, color, false, true, listener);
        tvAgreementOpenvip.setText(privateText, mCacSpan);
        // The checkbox only updates isRead; the purchase paths shown do not check it before
        // calling the server.
        boxAgreementOpenvip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRead = isChecked;
            }
        });
    }

    /**
     * 查询网银是否已经购买vip
     */
    private void httpQueryBankBuyVip() {
        // Asks the server whether a bank-card purchase went through, and shows the success dialog
        // only when the result reports ok.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature(NetConstant.API_BANK_BUY_VIP_QUERY, params, new APICallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        LogUtils.logE(TAG, result);
                        ComStringData data = ResultUtils.getData(result, ComStringData.class);
                        if (data.ok()) {
                            showVipSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        LogUtils.logE(TAG, e.toString());
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same object registered in initView, after super.onDestroy has run.
        EventBus.getDefault().unregister(mContext);
    }
}
