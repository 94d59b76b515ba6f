/*
 * Shows a game page in a WebView under a fixed title, loading the address from the intent's "url"
 * extra. A progress bar stays visible until loading reports 100. No back handling is overridden
 * here, and the WebView is destroyed with the activity.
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
 * 小游戏页面：打开调用方 extra "url" 给出的游戏地址（签到页的游戏列表与游戏任务）。
 */
public class GameWebViewUI extends BaseActivity {

    @BindView(R.id.game_webview)
    WebView game_webview;
    @BindView(R.id.progressBar_webView)
    ProgressBar mProgressBar;

    @Override
    protected void initView() {
        initTitle("玩游戏");
        WebviewUtils.loadWebView(game_webview, getIntent().getStringExtra("url"));
        game_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the bar again, so it reappears whenever a new page
                // inside the game starts loading.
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is gone; the field must not be used after this.
        game_webview.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_game_webview_ui;
    }
}
