// Stand-in for the Pangle (bytedance openadsdk) ad loader: there is no ad service, so every load
// answers "no fill" through the caller's onError, later on the main looper, as a real request would.
package com.bytedance.sdk.openadsdk;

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

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) { noFill(listener); }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) { noFill(listener); }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) { noFill(listener); }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) { noFill(listener); }

    private static void noFill(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }
}
