/*
 * Shows a full-screen WebView built in code and loads the server page under "webview/" named by
 * the intent's "type" extra.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.garlevel.base.ConfigConstants;

/**
 * 按 "type" 打开支付服务器上的网页（SecurePayConstants.WEBVIEW_URL_TYPE_MORE：更多页）
 */
public class MoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing "type" extra concatenates as the text "null", so callers must put one.
        webView.loadUrl(ConfigConstants.getServerUrl() + "webview/" + getIntent().getStringExtra("type"));
    }
}
