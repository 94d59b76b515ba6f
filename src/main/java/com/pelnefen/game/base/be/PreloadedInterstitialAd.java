/*
 * Preloaded interstitial entry; load only starts the shared request in PreloadedAd.
 */
package com.pelnefen.game.base.be;

import android.content.Context;

import com.pelnefen.game.base.be.bean.AdConfig;

public class PreloadedInterstitialAd extends PreloadedAd {
    public PreloadedInterstitialAd(Context context, AdConfig config) {
        super(context, config);
    }

    public void load() {
        startLoad();
    }
}
