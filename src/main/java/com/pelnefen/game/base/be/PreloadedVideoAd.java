/*
 * Preloaded rewarded-video entry; load starts the same shared request as the other preloaded
 * types.
 */
package com.pelnefen.game.base.be;

import android.content.Context;

import com.pelnefen.game.base.be.bean.AdConfig;

public class PreloadedVideoAd extends PreloadedAd {
    public PreloadedVideoAd(Context context, AdConfig config) {
        super(context, config);
    }

    /**
     * @param horizontal 是否横屏视频（AdConst.AD_TYPE_VIDEO_HORIZONTAL）；无广告时两者相同
     */
    public void load(boolean horizontal) {
        // Both orientations take the same path through startLoad.
        startLoad();
    }
}
