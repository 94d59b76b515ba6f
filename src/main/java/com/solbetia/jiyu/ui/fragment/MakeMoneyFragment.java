/*
 * Looks up a web address for the logged-in user and shows it in a WebView, handing WeChat and
 * Alipay payment links to the apps that handle them. initView starts the request; on success the
 * first entry's website goes through loadWebView, and a failed result shows the server's message
 * as a toast.
 */
package com.solbetia.jiyu.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.MallResult;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.HashMap;
import java.util.Map;

public class MakeMoneyFragment extends BaseFragment {

    @BindView(R.id.mall_webview)
    public WebView mall_webview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_money;
    }

    @Override
    protected void initView(View view) {
        getMyInfo();
    }

    /**
     * 获取信息
     */
    private void getMyInfo() {

        // Without a stored token no request is made and the WebView stays empty.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/website/getAddress", paramMap, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MallResult result = ResultUtils.getData(s, MallResult.class);
                if (result.ok()) {
                    // Only the first address in the returned list is used; a null or empty list
                    // leaves the WebView untouched.
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        loadWebView(mall_webview, result.getData().get(0).getWebsite());
                    }
                } else {
                    ToastUtils.showLong(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors only reach the base callback; nothing is loaded or shown here.
                super.onError(throwable, b);
            }
        });
    }


    /**
     * Configures the given WebView and loads url into it; the client set below decides which links
     * leave the WebView.
     */
    public void loadWebView(WebView webView, String url) {
        //获取WebSettings
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与JavaScript交互，则webview必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 隐藏竖直滚动条
        webView.setVerticalScrollBarEnabled(false);
        // 0x00000000 has alpha 0, so the WebView background is fully transparent.
        webView.setBackgroundColor(0x00000000);

        //不使用缓存:
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //关闭 Application Caches 功能

        webView.setWebChromeClient(new WebChromeClient());
        // Payment-scheme links go to an external app through ACTION_VIEW and true is returned so
        // the WebView does not try to load them itself; any other URL takes the default path,
        // letting the WebView load it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("shouldOverrideUrlLoading = " + url);
                if (url.startsWith("weixin://wap/pay")) {
                    LogUtils.log("拉起微信支付");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // If no installed app handles the scheme, startActivity throws
                    // ActivityNotFoundException, which is only logged; the link is still reported
                    // as handled.
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.log("无法打开" + url);
                    }
                    return true;
                }
                if (url.startsWith("alipays://platformapi/startApp")) {
                    LogUtils.log("拉起支付宝支付");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.log("无法打开" + url);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.loadUrl(url);
    }
}
