/*
 * Plays one full-screen rewarded video from the ad SDK and then closes. initView creates the ad
 * client and requests the ad. The load callback attaches an interaction listener and shows the ad
 * at once. A verified reward posts GameVideoOk on RxBus. Closing the ad or a load error finishes
 * the screen, and a load error also shows a toast.
 */
package com.solbetia.jiyu.news;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.news.entity.GameVideoOk;
import com.solbetia.jiyu.news.mangaer.AdMangager;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.old.mauth.event.RxBus;

/**
 * 游戏结束弹窗（GameFinishDialog）的“看视频翻倍”：全屏播放一个激励视频，奖励验证后发出 GameVideoOk，关闭即返回。
 */
public class GameVideoUI extends BaseActivity {

    @BindView(R.id.ads)
    FrameLayout ads;
    /**
     * ttRewardVideoAd stays null until onRewardVideoAdLoad arrives.
     */
    TTAdNative commonAdNative;
    TTRewardVideoAd ttRewardVideoAd;

    @Override
    protected void initView() {
        commonAdNative = AdMangager.getInstance().createAdNative(this);
        loadVideo();
    }

    /**
     * Requests a single ad for a fixed code id. The reward name and amount are only declared to
     * the SDK; onRewardVerify here ignores the amount it gets back.
     */
    private void loadVideo() {
        //激励广告位的code id:945253083
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId("945253083")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(2)  //翻倍
                .setUserID("")
                .setOrientation(1)
                .build();
        commonAdNative.loadRewardVideoAd(adslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.log("激励视频加载失败 : " + code + ", " + message);
                ToastUtils.showShort("暂无视频，请稍后再试");
                finish();
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Showing straight from the load callback starts playback as soon as the ad object
                // arrives, without waiting for onRewardVideoCached.
                ttRewardVideoAd = ad;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad ends this screen whether or not a reward was verified.
                        finish();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //视频播放完成后的奖励验证
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only a verified reward posts the event. A skip or an early close sends
                        // nothing.
                        if (rewardVerify) {
                            RxBus.getDefault().send(new GameVideoOk());
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ttRewardVideoAd.showRewardVideoAd(GameVideoUI.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_game_video_ui;
    }
}
