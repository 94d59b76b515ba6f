// Stand-in for the Pangle (bytedance openadsdk) ad loader: there is no ad service. A reward video
// loads at once and, when shown, has nothing to play: it reports that it was shown, played through,
// had its reward verified and closed, so the callers' reward code runs. Every other load answers
// "no fill" through the caller's onError. All answers come later on the main looper, as a real
// request's would.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    private static final int NO_FILL = -1;

    public interface ErrorListener { void onError(int code, String message); }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The timeout is ignored and onTimeout is never called; Pangle calls onTimeout when a splash
     * ad does not load in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) { noFill(listener); }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardVideoAdLoad(new RewardVideo(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) { noFill(listener); }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) { noFill(listener); }

    private static void noFill(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    private static class RewardVideo implements TTRewardVideoAd {
        private final AdSlot slot;
        private RewardAdInteractionListener listener;

        RewardVideo(AdSlot slot) { this.slot = slot; }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) { }

        @Override
        public void showRewardVideoAd(Activity activity) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
                listener.onAdClose();
            });
        }
    }
}
