/*
 * Shows one coupon goods item passed in as a serialized bean, loads its usage notes as HTML into a
 * WebView, and drives the purchase. A buy tap checks that the quantity is between 1 and 10 and
 * opens DiscountPayDialog. The chosen pay type then either opens BankSelectActivity with the order
 * details, or posts an order to the server and launches the returned payment URL. Results come
 * back two ways: an EventBus message triggers a purchase query, and onResume polls the pay-state
 * endpoint while payCode is set. Both paths share payDialog and dismiss it when the server answers
 * ok().
 */
package com.solbetia.jiyu.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.CouponListBean;
import com.solbetia.jiyu.bean.CouponPayBean;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.constant.NetConstant;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.views.dialog.alone.DiscountPayDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券 详情
 */
public class DiscountDetailsActivity extends BaseActivity {

    private String TAG = this.getClass().getSimpleName() + "-----";
    @BindView(R.id.discountdetailscoupon_iv)
    ImageView couponIv;
    @BindView(R.id.discountdetailscoupon_title_tv)
    TextView couponTitleTv;
    @BindView(R.id.discountdetailscoupon_content_tv)
    TextView couponContentTv;
    @BindView(R.id.discountdetailscoupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.discountdetails_inputnum_et)
    EditText inputnumEt;
    @BindView(R.id.discountdetails_buy_tv)
    TextView discountdetailsBuyTv;
    @BindView(R.id.discountdetails_order_tv)
    TextView discountdetailsOrderTv;

    /**
     * 使用说明(web)
     */
    @BindView(R.id.discountdetails_usehint_wv)
    WebView usehintWv;
    /**
     * 购买步骤(web)
     */
    @BindView(R.id.discountdetails_pay_wv)
    WebView payWv;
    /**
     * 使用说明
     */
    @BindView(R.id.discountdetails_usehint1_tv)
    TextView usehint1Tv;

    //商品编号
    private String goodsNo = null;
    /**
     * Read from the "coupon_goods" extra in initView. initViewData, the notes request and the buy
     * dialog all dereference it, so callers must pass that extra.
     */
    private CouponListBean.CouponGoodsBean couponBean;

    private boolean isWXPay = false;
    /**
     * Set when a payment page hands off to an external pay app, and cleared only after a
     * successful pay-state query. onResume polls only while it is non-empty.
     */
    private String payCode = null;
    //支付弹层
    private DiscountPayDialog payDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must receive the same object that initView registered, so that each registration is
        // matched by one unregistration.
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_details;
    }

    @Override
    protected void initView() {
        initTitle("商品详情");
        // Registered before any request is made, so a purchase-success event posted while this
        // page is alive reaches queryBankBuyVip.
        EventBus.getDefault().register(mContext);
        if (getIntent() != null && getIntent().getExtras() != null) {
            goodsNo = getIntent().getExtras().getString("goods_no");
            couponBean = (CouponListBean.CouponGoodsBean) getIntent().getExtras().getSerializable("coupon_goods");
        }

        // The notes are requested with the bean's goods number, not with the goodsNo read from the
        // extras.
        getCouponGoodsNotes(couponBean.getGoods_no());

        initViewData();
    }

    private void initViewData() {
        couponTitleTv.setText(couponBean.getName());
        couponContentTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线格式(中间画线)
        couponContentTv.setText("官方价" + couponBean.getOfficial_price() + "元");
        couponPriceTv.setText("￥" + couponBean.getPrice() + "元");
        GlideUtils.loadImage(couponBean.getCover(), couponIv);
    }

    //收到购买成功事件后查询结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryBankBuyVip(MessageEvent messageEvent) {
        // Only the "success_buycoupon" message starts the query; any other MessageEvent on the bus
        // is ignored. Main-thread delivery lets the follow-up touch the dialog and show toasts.
        if (messageEvent.getMessage().equals("success_buycoupon")) {
            httpQueryBankBuyCoupon();
        }
    }

    /**
     * 优惠券(充值成功) 查询
     */
    private void httpQueryBankBuyCoupon() {
        // Without a stored token no query is sent, and the pay dialog stays open.
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());

        // The request carries only the token, so the server alone decides which purchase it
        // reports on.
        APIUtils.postWithSignature(NetConstant.API_BANK_BUY_COUPON_QUERY, map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(TAG, s);

                ComStringData data = ResultUtils.getData(s, ComStringData.class);
                // Only an ok() answer closes the dialog and confirms the purchase; any other
                // answer changes nothing on screen.
                if (data.ok()) {
                    payDialog.dismiss();
                    showToast("购买成功");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
            }
        });
    }

    @OnClick({R.id.discountdetails_buy_tv, R.id.discountdetails_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discountdetails_buy_tv://购买优惠券
                showBuyDialog();
                break;
            case R.id.discountdetails_order_tv:
                jumpToPage(DiscountOrderActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //微信支付返回APP  主动查询支付结果
        if (!TextUtils.isEmpty(payCode)) {
            queryPayResult(payCode);
        }
    }

    /**
     * 调起支付弹层
     */
    private void showBuyDialog() {
        String input = inputnumEt.getText().toString().trim();
        // An empty field counts as 0 and is rejected by the lower bound. For example, "12" parses
        // to 12 and is rejected by the upper bound, while "3" passes both checks.
        int num = TextUtils.isEmpty(input) ? 0 : Integer.parseInt(input);

        if (num <= 0) {
            showToast("最少购买1张");
            return;
        } else if (num > 10) {
            showToast("最多购买10张");
            return;
        }

        // A new dialog is built on each valid tap and kept in payDialog, so the later result
        // queries can dismiss it.
        payDialog = new DiscountPayDialog(this, new DiscountPayDialog.OnDiscountPayListener() {
            @Override
            public void onPayClick(int payType) {
                // Bank-card payment (type 2) creates no order here; it passes the type id, goods
                // number and count to BankSelectActivity. Every other type posts the order through
                // getCouponOrderPay, with each value sent as a string.
                if (payType == 2) {//银行卡支付
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_type", 0);
                    bundle.putInt("buy_type", 1);
                    bundle.putInt("goods_type_id", couponBean.getGoods_type_id());//商品类型id
                    bundle.putString("goods_no", couponBean.getGoods_no());//商品编号
                    bundle.putInt("count", num);
                    jumpToPage(BankSelectActivity.class, bundle);
                } else
                    getCouponOrderPay(couponBean.getGoods_type_id() + "", couponBean.getGoods_no(), num + "", payType + "");
            }
        });
        payDialog.show();
    }

    /**
     * 优惠券使用说明
     */
    private void getCouponGoodsNotes(String goodsNo) {
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("goods_no", goodsNo);

        APIUtils.postWithSignature("api/coupon/goods_notes", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(TAG, s);

                ComStringData data = ResultUtils.getData(s, ComStringData.class);
                // Empty notes leave the notes views as laid out. Non-empty notes are also set on
                // usehint1Tv, but that view is hidden and the HTML is rendered in usehintWv
                // instead.
                if (!TextUtils.isEmpty(data.getData())) {
                    usehint1Tv.setText(data.getData());
                    usehint1Tv.setVisibility(View.GONE);

                    loadTextWebview(usehintWv, data.getData());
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
     * 购买优惠券
     *
     * @param goodsTypeId
     * @param goodsNo
     * @param count
     * @param payType     1支付宝支付 2银行卡支付 3微信支付
     */
    private void getCouponOrderPay(String goodsTypeId, String goodsNo, String count, String payType) {
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("goods_type_id", goodsTypeId);
        map.put("goods_no", goodsNo);
        map.put("count", count);
        // The dialog's pay type goes out as its digit string; for example, pay type 3 is sent as
        // "3".
        map.put("pay_style", payType);

        APIUtils.postWithSignature("api/coupon/order_pay", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(TAG, s);

                CouponPayBean data = ResultUtils.getData(s, CouponPayBean.class);
                // A null data field means the order was not created, so the server's message is
                // shown instead.
                if (data.getData() == null) {
                    showToast(data.getMsg());
                    return;
                }

                // When the returned URL is empty, nothing is launched and no message is shown.
                if (!TextUtils.isEmpty(data.getData().getUrl()))
                    payingClick(data.getData().getUrl(), data.getData().getCode(), payType);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.log(ex.toString());
            }
        });
    }

    /**
     * 直接拉起对应支付
     *
     * @param payUrl
     * @param payCode
     * @param payType 1支付宝支付 2银行卡支付 3微信支付
     */
    private void payingClick(String payUrl, String payCode, String payType) {
        // Type "1" wraps the URL-encoded pay URL in a scheme link opened with ACTION_VIEW. Type
        // "3" hands the raw URL to WeixinPayActivity under the "code" extra. Type "2" opens
        // BankSelectActivity with only from_type set, without the order details.
        if (payType.equals("1")) {//支付宝
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + StringUtil.urlEncoder(payUrl)));
            startActivity(intent);
        } else if (payType.equals("3")) {//微信
            Intent train = new Intent(this, WeixinPayActivity.class);
            train.putExtra("code", payUrl);
            startActivity(train);
        } else if (payType.equals("2")) {//银行卡
            Bundle bundle = new Bundle();
            bundle.putInt("from_type", 0);
            jumpToPage(BankSelectActivity.class, bundle);
        }
    }

    /**
     * 加载WebView
     *
     * @param webView
     * @param payUrl
     */
    private void loadWebView(WebView webView, String payCode, String payUrl) {
        //WebView加载web资源
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setBackgroundColor(0);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("shouldOverrideUrlLoading = " + url);
                if (url.contains("weixin://wap/pay")) {
                    LogUtils.logE(TAG, "拉起微信支付");
                    DiscountDetailsActivity.this.payCode = payCode;

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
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
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.log("无法打开" + url);
                    }
                    return true;
                } else if (url.startsWith("http") && url.startsWith("https")) { // 其他协议不用管
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    LogUtils.log("非正常网址" + url);
                    return true;
                }
            }
        });
        LogUtils.logE(TAG, "微信支付URL=" + payUrl);

        // 增加来源
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "https://h5.shopweb.example");

        webView.loadUrl(payUrl, extraHeaders);
    }

    /**
     * 支付结果查询
     */
    private void queryPayResult(String code) {
        // Without a stored token nothing is sent, and payCode stays set, so every resume returns
        // here.
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("code", code);

        APIUtils.postWithSignature("api/coupon/select_pay_state", map, new APICallback<String>() {
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                LogUtils.logE(TAG, string);

                ComStringData data = ResultUtils.getData(string, ComStringData.class);
                if (data.ok()) {
                    // payCode is cleared before the dialog is touched, so the next onResume does
                    // not query again.
                    payCode = null;

                    payDialog.dismiss();

                    // The server's data string is shown as the message, held on screen with the
                    // long toast duration.
                    showToastLong(data.getData());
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
     * 优惠券使用说明web加载
     *
     * @param mWebView
     * @param data
     */
    private void loadTextWebview(WebView mWebView, String data) {
        // Renders the notes HTML string directly, as text/html in UTF-8 with no base URL, rather
        // than fetching a page.
        WebSettings settings = mWebView.getSettings();

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        //支持自动适配
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(false); // 禁止访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        settings.setAllowContentAccess(false); // 是否可访问Content Provider的资源，ture支持
        // Zoom ends up switched off, because these calls come after the earlier
        // setBuiltInZoomControls(true). Text is enlarged with setTextZoom instead: 250 means 2.5
        // times the default size.
        settings.setSupportZoom(false);//不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setTextZoom(250);

        //设置缓存
        // Resources are always fetched from the network, whatever the app-cache flag above says.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // SINGLE_COLUMN lays the notes out to fit the view's width, so long lines wrap instead of
        // needing horizontal scrolling.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false);

        //android5以上按兼容模式加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //加载页面
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

}
