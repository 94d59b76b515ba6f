/*
 * Loads a share guide page in a WebView, shows its loading progress, and fetches the user's data
 * in the background so a share can carry the invite code. The page's JavaScript calls showShareUI
 * on the injected object, which hops to the UI thread and opens the share panel. Until the
 * user-data request has succeeded, myInfoData is null and a tap only shows a wait message. The
 * fetch is skipped when no token is stored, and in that case sharing never becomes available on
 * this screen.
 */
package com.solbetia.jiyu.news.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.web.WebviewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享赚钱说明页：任务提交后第一次点分享时打开（TaskDetailUI），页面里的按钮通过 js 调用 android.showShareUI()
 * 拉起红包分享，分享链接带上自己的邀请码。
 */
public class ShareWebViewUI extends BaseActivity {

    private WebView share_webview;
    private ProgressBar mProgressBar;
    /**
     * Filled only by a successful my_data reply and read by showShareDialog; null means the data
     * is not yet loaded or the request failed.
     */
    private MyInfoResult.MyInfoData myInfoData;

    @Override
    protected int getLayoutId() {
        return R.layout.app_share_webview_ui;
    }

    @Override
    protected void initView() {
        initTitle("分享赚钱");
        share_webview = findViewById(R.id.share_webview);
        mProgressBar = findViewById(R.id.progressBar_webView);
        // 先注入 js 对象再加载页面，页面才能调用 android.showShareUI()
        share_webview.addJavascriptInterface(new ShareUIEvent(), "android");
        WebviewUtils.loadWebView(share_webview, "http://h5.app.example/jiyuapp/index.html");
        share_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows again if a later load reports less; for example,
                // a report of 40 shows it at 40%.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
        getMyInfo();
    }

    public class ShareUIEvent {
        @JavascriptInterface
        public void showShareUI() {
            // JavaScript bridge methods run on a WebView background thread, so the call is posted
            // to the UI thread before any dialog is touched.
            runOnUiThread(ShareWebViewUI.this::showShareDialog);
        }
    }

    private void getMyInfo() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                MyInfoResult myInfoResult = ResultUtils.getData(result, MyInfoResult.class);
                // On a non-ok reply myInfoData keeps its old value, so share taps keep showing the
                // wait message.
                if (myInfoResult.ok()) {
                    myInfoData = myInfoResult.getData();
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }
        });
    }

    private void showShareDialog() {
        if (myInfoData == null) {
            ToastUtils.showShort("获取邀请码中，请等待...");
            return;
        }
        // The invite code is appended unescaped, followed by redPackage=1.
        String url = "http://h5.example/share/index.html?inviteCode=" + myInfoData.getInvites_code() + "&redPackage=1";
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("帮我点一下，咱俩都有钱");
        oks.setTitleUrl(url);
        oks.setText(getString(R.string.share_title_redpack));
        oks.setImageUrl("https://ae01.alicdn.com/kf/U9d2b63ec138f4bb6b855cffae93f710eZ.jpg");
        oks.setUrl(url);
        oks.show(this);
    }
}
