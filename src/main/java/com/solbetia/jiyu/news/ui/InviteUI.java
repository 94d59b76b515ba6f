/*
 * Hosts a web page in a WebView and lets the page's script call back into this activity through an
 * object named android, which can close the screen or open a share sheet. The user's profile is
 * fetched once at start. Both the script's showShareUI call and the showInvite button go through
 * showShareDialog. That method only shows a waiting toast until the profile has arrived, because
 * the share link carries the profile's invite code.
 */
package com.solbetia.jiyu.news.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.web.WebviewUtils;

import java.util.HashMap;
import java.util.Map;

public class InviteUI extends BaseActivity {

    @BindView(R.id.share_webview)
    WebView share_webview;
    @BindView(R.id.progressBar_webView)
    ProgressBar mProgressBar;

    /**
     * Null until getMyInfo succeeds; showShareDialog checks it before building any link.
     */
    private MyInfoResult.MyInfoData myInfoData;

    @Override
    protected void initView() {
        initTitle("邀请好友");
        UploadUtils.uploadVisitedInfo(21);
        // Lets the page's script call this activity's @JavascriptInterface methods as
        // window.android; on API 17 and above only methods with that annotation can be called.
        share_webview.addJavascriptInterface(this, "android");
        WebviewUtils.loadWebView(share_webview, "http://h5.invite-site.example/jiyuapp/index.html");

        share_webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Skips the update when the bar field is null, as it is after the binding's
                // unbind.
                if (mProgressBar == null) {
                    return;
                }
                // At 100 the bar is hidden; below that, for example at 40, the bar is shown and
                // set to 40.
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

    @JavascriptInterface
    public void closeUI() {
        finish();
    }

    @JavascriptInterface
    public void showShareUI() {
        LogUtils.logE("showShareUI");

        showShareDialog();
    }

    @JavascriptInterface
    public void roleUI() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources after the base class has finished its own teardown.
        share_webview.destroy();
    }

    private void getMyInfo() {
        // Without a token no profile is fetched, so sharing stays blocked on the waiting toast.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/user/my_data", maps, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyInfoResult myInfoResult = ResultUtils.getData(result, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    myInfoData = myInfoResult.getData();
                } else ToastUtils.showLong(myInfoResult.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    @OnClick({R.id.showInvite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.showInvite:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // The invite code comes from the profile, so a share attempt before the profile loads only
        // shows a waiting toast.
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
        oks.setTitle("帮我点一下，咱俩都有钱");
        // The title link and the share URL both append the same invite code to the invite page
        // address.
        oks.setTitleUrl("http://h5.invite-site.example/jiyu/index.html?inviteCode=" + myInfoData.getInvites_code());
        oks.setText(mContext.getString(R.string.share_title_redpack));
        oks.setImageUrl("https://ae01.alicdn.com/kf/U9d2b63ec138f4bb6b855cffae93f710eZ.jpg");
        oks.setUrl("http://h5.invite-site.example/jiyu/index.html?inviteCode=" + myInfoData.getInvites_code());
        oks.setCallback(platformActionListener);
        // Opens the share sheet over this activity; the result comes back through
        // platformActionListener.
        oks.show(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_invite_ui;
    }
}
