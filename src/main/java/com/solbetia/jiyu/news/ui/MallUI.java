/*
 * Asks the server for a shop address for the logged-in user and loads the first address returned
 * into a WebView. The WebView has JavaScript and DOM storage on and caching off. Navigation inside
 * the page is filtered: two payment-app URL schemes go to the system as ACTION_VIEW intents, http
 * and https links load in the WebView, and every other scheme is blocked. On destroy the screen
 * posts a mall_close event on the default EventBus for any subscriber.
 */
package com.solbetia.jiyu.news.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.MallResult;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 集鱼商城
 */
public class MallUI extends BaseActivity {

    /**
     * Public, unlike the other bound fields; the binding class assigns it.
     */
    @BindView(R.id.mall_webview)
    public WebView mall_webview;
    @BindView(R.id.progressBar_webView)
    ProgressBar mProgressBar;

    @Override
    protected void initView() {
        initTitle("集鱼商城");

        // Nothing is loaded until the address reply arrives; without a token the WebView stays
        // blank.
        getMyInfo();
    }

    private void getMyInfo() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/website/getAddress", maps, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MallResult mallResult = ResultUtils.getData(result, MallResult.class);
                if (mallResult.ok()) {
                    // A null or empty address list leaves the page blank; only the first entry is
                    // used.
                    if (mallResult.getData() != null && !mallResult.getData().isEmpty()) {
                        loadWebView(mall_webview, mallResult.getData().get(0).getWebsite());
                    }
                } else ToastUtils.showLong(mallResult.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Applies all WebView settings and clients before loadUrl, so the first page load already uses
     * them.
     */
    public void loadWebView(WebView merWebView, String url) {
        WebSettings settings = merWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        merWebView.setVerticalScrollBarEnabled(false);
        // Colour 0 is fully transparent ARGB, so whatever lies behind the WebView shows through
        // until the page draws.
        merWebView.setBackgroundColor(0);
        merWebView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
        merWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        merWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100; otherwise it shows the bar at the current value.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        merWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("shouldOverrideUrlLoading = " + url);
                // A payment scheme is handed to whichever installed app handles it; if none is
                // installed the failure is only logged.
                if (url.startsWith("weixin://wap/pay")) {
                    LogUtils.log("拉起微信支付");
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.log("无法打开" + url);
                    }

                    // The URL is consumed even if the launch failed, so the WebView never tries to
                    // load a scheme it cannot render.
                    return true;
                } else if (url.startsWith("alipays://platformapi/startApp")) {
                    LogUtils.log("拉起支付宝支付");
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.log("无法打开" + url);
                    }

                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Any other scheme, such as intent: or a third-party app scheme, is logged and
                    // dropped.
                    LogUtils.log("非正常网址" + url);
                    return true;
                }
            }
        });
        merWebView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted after the base class's onDestroy, so subscribers learn of the close
        // as this screen goes away.
        EventBusHelper eventBusHelper = new EventBusHelper();
        eventBusHelper.setEventName("mall_close");
        EventBus.getDefault().post(eventBusHelper);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_mall_ui;
    }
}
