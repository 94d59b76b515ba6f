/*
 * Applies one fixed set of WebSettings to the given WebView, installs a client that decides which
 * navigations it handles, then starts loading the url. The settings and the client are in place
 * before loadUrl, so the first page already runs with them.
 */
package com.solbetia.jiyu.views.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 通用设置并加载页面
 */
public class WebviewUtils {

    public static void loadWebView(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setDefaultTextEncodingName("UTF-8");
        // A wide viewport together with overview mode lays the page out at its own viewport width
        // and zooms it out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false); // 禁止访问文件
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // http(s) 链接留在当前 WebView 中打开，其它协议不加载
                String scheme = request.getUrl().getScheme();
                // Returning false lets this WebView load the link itself, and returning true drops
                // it. A link without a scheme gives null here and also takes the true branch.
                return !"http".equals(scheme) && !"https".equals(scheme);
            }
        });
        webView.loadUrl(url);
    }
}
