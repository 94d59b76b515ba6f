/*
 * Shows a full-screen splash ad and then moves on to the next screen. getSplashAD sizes the
 * request to the screen in pixels and loads it with a timeout. A load error, a timeout, a null ad
 * or view, a skip and the end of the countdown all route to goToMainActivity. That method picks
 * the job login or home screen from StartActivity.isOpenVestbag and finishes this one.
 * mForceGoMain, set in onStop, makes any later onResume leave straight away, and the back and home
 * key codes are swallowed while the splash is up.
 */
package com.solbetia.jiyu.news;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.news.mangaer.AdMangager;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.vestbag.job.JobLoginActivity;

public class SplashUI extends BaseActivity {

    @BindView(R.id.ad_container)
    FrameLayout mSplashContainer;

    private TTAdNative mTTAdNative;
    /**
     * False until the first onStop, after which nothing in this class resets it.
     */
    private boolean mForceGoMain;

    /**
     * Handed to loadSplashAd as its third argument, the timeout for the splash request.
     */
    private static final int AD_TIME_OUT = 5000;
    private AdSlot adSlot = null;

    @Override
    protected void initView() {
        getSplashAD();
    }

    private void getSplashAD() {
        // The real screen size in pixels becomes the accepted image size. For example, a 1080×2340
        // display requests a 1080×2340 image.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;

        mTTAdNative = AdMangager.getInstance().createAdNative(this);

        // Kept in a field and sized to the full screen; other requests cannot reuse it, because it
        // carries this splash slot's code id.
        adSlot = new AdSlot.Builder()
                .setCodeId("887344873")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .build();
        // The listener passed here is the only path out of this screen besides onResume; every
        // failure callback falls through to goToMainActivity.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.log(String.valueOf(message));
                goToMainActivity();
            }

            //请求超时回调，处理超时事件
            @Override
            public void onTimeout() {
                LogUtils.log("穿山甲 开屏广告加载超时");
                goToMainActivity();
            }

            //请求成功回调，ad可能为空
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.logE(TAG, "穿山甲 开屏广告请求成功");

                // A null ad leaves nothing to display or listen to, so the method returns after
                // navigating.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }

                View view = ad.getSplashView();

                //如果已经超时，就不addview了
                if (view == null || mSplashContainer == null || isFinishing()) {
                    goToMainActivity();
                } else {
                    // Clears the container first, so it never holds more than one splash view.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                }

                //设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.log("穿山甲 onAdClicked");
                        LogUtils.log("穿山甲 开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.log("穿山甲 onAdShow");
                        LogUtils.log("穿山甲 开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.log("穿山甲 onAdSkip");
                        LogUtils.log("穿山甲 开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.logE(TAG, "穿山甲 onAdTimeOver");
                        LogUtils.log("穿山甲 开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                //下载类广告才注册下载监听器
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so "downloading" is logged once rather than on every
                        // progress callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                LogUtils.log("穿山甲 下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.log("穿山甲 下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.log("穿山甲 下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.log("穿山甲 下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.log("穿山甲 安装完成...");
                        }
                    });
                }

            }
        }, AD_TIME_OUT);
    }

    /**
     * The destination depends on a static flag written by StartActivity's query callbacks. When it
     * is true, the job login screen opens; otherwise the home screen opens. The container is then
     * emptied, and the activity finishes.
     */
    private void goToMainActivity() {
        if (StartActivity.isOpenVestbag) {
            jumpToPage(JobLoginActivity.class);
        } else {
            jumpToPage(HomeActivity.class);
        }
        mSplashContainer.removeAllViews();
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Once the screen has been stopped, resuming it does not show the splash again and goes
        // straight on.
        if (mForceGoMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these two key codes, so the base class never handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_csj_splash_ui;
    }
}
