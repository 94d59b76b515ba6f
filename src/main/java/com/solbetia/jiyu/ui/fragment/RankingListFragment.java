/*
 * Shows a ranking web page in a WebView, mirrors its load progress in a progress bar, and lets the
 * page's script open a native share sheet. initView records a visit, registers the script bridge,
 * loads the page and, when a token is stored, starts fetching the user's data. That fetch fills
 * myInfoData, which showShareDialog needs for the invite code in the shared links; until it
 * arrives, a share request only shows a toast.
 */
package com.solbetia.jiyu.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.web.WebviewUtils;

import java.util.HashMap;
import java.util.Map;

public class RankingListFragment extends BaseFragment {
    @BindView(R.id.share_webview)
    WebView share_webview;

    @BindView(R.id.progressBar_webView)
    ProgressBar mProgressBar;

    /**
     * Null until getMyInfo succeeds; stays null when no token is stored or the server reports
     * failure.
     */
    private MyInfoResult.MyInfoData myInfoData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    protected void initView(View view) {
        //分享排行榜访问量统计
        UploadUtils.uploadVisitedInfo(21);

        // Registered under the name android, so page scripts call android.showShareUI(); it is
        // added before the page loads so the bridge is present for that load.
        share_webview.addJavascriptInterface(new ShareUIEvent(), "android");

        WebviewUtils.loadWebView(share_webview, "http://h5.app.example/jiyuapp/index.html");

        share_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar field can be null, for instance once its binding is cleared, and
                // progress is then ignored.
                if (mProgressBar == null)
                    return;
                // At 100 the bar hides; a lower value such as 40 shows the bar filled to 40.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        getMyInfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    // 与js交互时用到的方法，在js里直接调用的
    public class ShareUIEvent {

        /**
         * Called from the page's script on a WebView thread, not the main thread, and goes
         * straight to showShareDialog.
         */
        @JavascriptInterface
        public void showShareUI() {
            showShareDialog();
        }
    }

    private void getMyInfo() {
        // Without a stored token no request is sent and myInfoData stays null.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", paramMap, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyInfoResult myInfoResult = ResultUtils.getData(result, MyInfoResult.class);
                // On failure the server message is shown and myInfoData keeps its previous value.
                if (myInfoResult.ok()) {
                    myInfoData = myInfoResult.getData();
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
            }
        });
    }

    private void showShareDialog() {
        // The shared links need the invite code, so sharing waits until the user data has arrived.
        if (myInfoData == null) {
            ToastUtils.showShort("获取邀请码中，请等待...");
            return;
        }
        PlatformActionListener platformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        };
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle("帮我点一下，咱俩都有钱");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://h5.app.example/jiyu/index.html?inviteCode=" + myInfoData.getInvites_code());

        // text是分享文本
        oks.setText(getContext().getString(R.string.share_title_redpack));
        oks.setImageUrl("https://ae01.alicdn.com/kf/U9d2b63ec138f4bb6b855cffae93f710eZ.jpg");
        oks.setUrl("http://h5.app.example/jiyu/index.html?inviteCode=" + myInfoData.getInvites_code());

        // 启动分享GUI
        oks.setCallback(platformActionListener);
        oks.show(getActivity());
    }

}
