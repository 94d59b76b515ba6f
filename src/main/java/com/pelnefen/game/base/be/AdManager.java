/*
 * Process-wide holder of ad configurations keyed by ad type, plus a preload switch. getInstance
 * creates the single instance on first call. init gives each of the feed, interstitial and video
 * types one default-platform config and marks the configuration loaded. After that, getAdConfigs
 * looks lists up by type.
 */
package com.pelnefen.game.base.be;

import android.content.Context;

import com.pelnefen.game.base.be.bean.AdConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告配置的持有者。配置本由平台服务器下发；平台服务器不在（替身），
 * init 载入的是 AdConst 的默认平台：信息流、插屏、激励视频各一条。
 */
public class AdManager {
    private static AdManager instance;
    /**
     * Each list is an immutable singletonList, so adding to or removing from a returned list
     * throws.
     */
    private final Map<Integer, List<AdConfig>> adConfigs = new HashMap<>();
    private boolean configLoaded;
    /**
     * On by default until setPreloadEnabled(false) is called.
     */
    private boolean preloadEnabled = true;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context) {
        for (int type : new int[]{AdConst.AD_TYPE_FEED, AdConst.AD_TYPE_INTERSTITIAL, AdConst.AD_TYPE_VIDEO}) {
            // All three entries share AD_DEFAULT_POSID as placement id and differ only in type;
            // calling init again replaces each list with an equal one.
            adConfigs.put(type, Collections.singletonList(new AdConfig(AdConst.AD_PLATFORM_DEFAULT, AdConst.AD_DEFAULT_POSID, type)));
        }
        configLoaded = true;
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    /**
     * 未载入的类型返回 null
     */
    public List<AdConfig> getAdConfigs(int type) {
        // Before init, or for any other type, this returns null.
        return adConfigs.get(type);
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public void setPreloadEnabled(boolean enabled) {
        preloadEnabled = enabled;
    }
}
