/*
 * Preloaded feed entry that remembers the requested size, so the cache reuses it only for a
 * request of the same size.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.graphics.Point;

import com.pelnefen.game.base.be.bean.AdConfig;

public class PreloadedFeedAd extends PreloadedAd {
    private Point size;

    public PreloadedFeedAd(Context context, AdConfig config) {
        super(context, config);
    }

    /**
     * @param size 广告尺寸（dp）
     */
    public void load(Point size) {
        // Stored before the request, so matchesSize works even while loading.
        this.size = size;
        startLoad();
    }

    public boolean matchesSize(Point size) {
        // Point.equals compares x and y; this is false before load or for a null size.
        return this.size != null && this.size.equals(size);
    }
}
