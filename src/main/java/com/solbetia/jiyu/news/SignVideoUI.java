/*
 * Shows one rewarded video ad when the screen opens and reports a verified reward back to the rest
 * of the app. initView creates the ad client, reads which caller opened the screen from an intent
 * extra, and requests the ad. Once the ad loads, it gets interaction and download listeners and is
 * shown at once. A verified reward sets a flag and sends a SignVideoOk event over RxBus right
 * away. On close, that flag and the caller type decide which MessageEvent is posted on EventBus
 * before the screen finishes; a load error closes the screen with no event.
 */
package com.solbetia.jiyu.news;

import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.news.entity.SignVideoOk;
import com.solbetia.jiyu.news.mangaer.AdMangager;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.old.mauth.event.RxBus;

import org.greenrobot.eventbus.EventBus;

public class SignVideoUI extends BaseActivity {

    @BindView(R.id.ads)
    FrameLayout ads;
    /**
     * Ad client created in initView; loadVideo uses it, so it must be assigned before the request
     * is made.
     */
    TTAdNative commonAdNative;
    TTRewardVideoAd ttRewardVideoAd;
    /**
     * Caller marker read from the "fromtype_sign" extra. It stays null when the intent lacks that
     * extra, and then onAdClose returns before posting anything or calling finish.
     */
    private String fromType = null;
    /**
     * Set only when onRewardVerify reports a valid reward. onAdClose reads it, so completion
     * events go out only after verification.
     */
    private boolean rewardVerified = false;

    @Override
    protected void initView() {
        // Assigned before loadVideo runs, because loadVideo uses this client immediately.
        commonAdNative = AdMangager.getInstance().createAdNative(this);
        if(getIntent() != null)
        fromType = getIntent().getStringExtra("fromtype_sign");
        // The request is asynchronous, so initView returns before any ad exists; all later steps
        // happen in the listener callbacks.
        loadVideo();
    }

    private void loadVideo() {
        //激励广告位的code id:945253083
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId("945253083")//设置广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("")//用户id,必传参数
                .setOrientation(1)//必填参数，期望视频的播放方向
                .build();
        //请求广告
        commonAdNative.loadRewardVideoAd(adslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logE("rewardVideoAd error " + code + " " + message);
                // No ad will be shown, so the screen closes right away. rewardVerified is still
                // false, so no completion event is posted.
                finish();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Keeps the loaded ad so the listeners below and the show call all act on the same
                // instance.
                ttRewardVideoAd = ad;
                // Attached before showRewardVideoAd is called, so callbacks from playback,
                // verification and close reach this listener.
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logE("rewardVideoAd close");
                        if(TextUtils.isEmpty(fromType))
                            return;
                        // Example: fromType "signvideo_task" with a verified reward posts
                        // "signvideo_task_complete". Without verification, or with any other
                        // fromType value, nothing is posted, but the screen still finishes.
                        if (rewardVerified) {
                            if(fromType.equals("signvideo_sign"))
                            EventBus.getDefault().post(new MessageEvent("signvideo_sign_complete"));
                            else if(fromType.equals("signvideo_task"))
                                EventBus.getDefault().post(new MessageEvent("signvideo_task_complete"));
                        }
                        LogUtils.logE(fromType);
                        finish();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        LogUtils.logE("rewardVideoAd complete");

                    }

                    @Override
                    public void onVideoError() {

                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // An invalid result leaves rewardVerified false, so the close handler
                        // posts no completion event.
                        if (!rewardVerify) {
                            return;
                        }
                        rewardVerified = true;
                        // Sent as soon as the reward is verified, whatever the caller type, and
                        // before the ad is closed.
                        RxBus.getDefault().send(new SignVideoOk());

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // Every download callback is empty, so download progress of the ad is not tracked
                // on this screen.
                ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // Shown as soon as the material loads rather than after onRewardVideoCached, which
                // does nothing here.
                ttRewardVideoAd.showRewardVideoAd(SignVideoUI.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_game_video_ui;
    }
}
