/*
 * Shows one web page, with its title and address taken from the launching Intent. WebviewUtils
 * sets up the WebView and loads the page. A back press steps back through the page history and
 * closes the screen only when there is no earlier page.
 */
package com.solbetia.jiyu.views.web;

import android.webkit.WebView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;

/**
 * 通用网页：extras "title" 为标题，"url" 为要打开的地址
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        initTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        WebviewUtils.loadWebView(webView, getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // 网页内有上一页时先返回上一页
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
