/*
 * Base for ad entries kept in a preload cache. A subclass load calls startLoad, which stamps
 * loadTime and posts onFailed to the main thread. Because of that post, failed turns true only
 * after the current call returns. setAd instead wraps an existing ad. The cache can then ask
 * isLoaded, isFailed and isExpired, and match entries to a request by type or by platform plus
 * placement.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelnefen.game.base.be.bean.AdConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.MainHandler;

/**
 * 预载广告的共同状态（载入中 / 已载入 / 失败、载入时间），供 AdPreloader 的缓存使用。
 */
abstract class PreloadedAd {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes and well within int range.
     */
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;
    protected final Context context;
    protected final AdConfig config;
    protected BaseAd ad;
    private boolean loaded;
    private boolean failed;
    /**
     * Taken from elapsedRealtime, which counts from boot, so clock changes do not affect expiry.
     * It stays zero until startLoad or setAd runs.
     */
    private long loadTime;

    PreloadedAd(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * 向广告平台请求一条广告。广告平台不在（替身）：稍后在主线程回答无广告，走失败路径。
     */
    protected void startLoad() {
        loadTime = SystemClock.elapsedRealtime();
        // The failure arrives on a later main-loop turn, and loaded stays false.
        MainHandler.getInstance().post(() -> onFailed(AdConst.AD_ERROR_NO_SUITABLE_AD, "no fill"));
    }

    protected void onFailed(int code, String msg) {
        failed = true;
        LetoTrace.d(AdPreloader.TAG, config.getPlatform() + " ad load failed: " + code + " " + msg);
    }

    /**
     * 包装一条已有的广告，不再请求
     */
    public void setAd(BaseAd ad) {
        this.ad = ad;
        // A null ad leaves loaded false. failed is not reset, so an entry that failed earlier
        // still reports it.
        loaded = ad != null;
        loadTime = SystemClock.elapsedRealtime();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isExpired() {
        // For example, an entry loaded at 1,000,000 ms uptime expires once uptime passes
        // 2,800,000.
        return SystemClock.elapsedRealtime() - loadTime > EXPIRE_MILLIS;
    }

    public boolean isCompatible(AdConfig adConfig) {
        // Only the ad type is compared; platform and placement are ignored.
        return config.type == adConfig.type;
    }

    public boolean matchesConfig(AdConfig adConfig) {
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(config.getPlatform(), adConfig.getPlatform())
                && TextUtils.equals(config.ad_placement_id, adConfig.ad_placement_id);
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        // failed and loadTime are kept.
        loaded = false;
    }
}
