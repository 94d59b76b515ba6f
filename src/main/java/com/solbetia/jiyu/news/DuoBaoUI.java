/*
 * Shows a web page in a WebView, with the title and address taken from the intent extras "title"
 * and "url". A progress bar is visible while loading and hidden once progress reaches 100. Back
 * steps through the page's own history before closing the screen. The WebView is destroyed
 * together with the activity.
 */
package com.solbetia.jiyu.news;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.views.web.WebviewUtils;

/**
 * 金币夺宝：打开 api/docking/one_yuan_purchase 给出的夺宝页（extras "title"、"url"，首页与签到页打开）。
 */
public class DuoBaoUI extends BaseActivity {

    /**
     * Both fields are filled in by DuoBaoUI_ViewBinding by id, so this layout must hold both
     * views.
     */
    @BindView(R.id.duobao_webview)
    WebView duobao_webview;
    @BindView(R.id.progressBar_webView)
    ProgressBar mProgressBar;

    @Override
    protected void initView() {
        initTitle(getIntent().getStringExtra("title"));
        WebviewUtils.loadWebView(duobao_webview, getIntent().getStringExtra("url"));
        duobao_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 夺宝页内有上一页时先返回上一页
        if (duobao_webview.canGoBack()) {
            // Only when the history is empty does back reach the normal activity handling.
            duobao_webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        duobao_webview.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_duobao_ui;
    }
}
