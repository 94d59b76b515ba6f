/*
 * Keeps feed, interstitial and rewarded-video ads loaded ahead of time, keyed by platform, so a
 * request can be served from memory. The single instance pulls the three config lists from
 * AdManager once its config is loaded and, if preloading is enabled, posts one delayed round of
 * loads. Each get method first drops unloaded ads that failed or expired, then removes a matching
 * ad from the primary caches or, failing that, the fallback lists. Feed and interstitial gets
 * start replacement loads right away, while videos are refilled only through preloadVideoIfNeeded.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.MainHandler;
import com.pelnefen.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPreloader {

    public static final String TAG = AdPreloader.class.getSimpleName();

    /**
     * Lazily created and not synchronized. The static helpers below do nothing while it is null.
     */
    private static AdPreloader instance;

    /**
     * These stay null until scheduleInitialPreload succeeds, and each preload method does nothing
     * while its list is null.
     */
    private List<AdConfig> feedConfigs;
    private List<AdConfig> interstitialConfigs;
    private List<AdConfig> videoConfigs;

    private Context appContext;

    /**
     * The field is static, so lowering it to 1 below Android N applies process-wide. It caps each
     * portrait feed pool, for example 2 loads per platform on N and later.
     */
    private static int concurrentLimit = 2;
    /**
     * These maps are keyed by config.getPlatform(). Portrait pools hold up to concurrentLimit ads,
     * and the other maps one ad each. A key stays taken until its ad is matched or cleaned, which
     * blocks any new load for that platform.
     */
    private Map<String, List<PreloadedFeedAd>> portraitFeedPools = new ConcurrentHashMap<>();
    private Map<String, PreloadedFeedAd> landscapeFeedCache = new ConcurrentHashMap<>();
    private Map<String, PreloadedInterstitialAd> interstitialCache = new ConcurrentHashMap<>();
    private Map<String, PreloadedVideoAd> videoCache = new ConcurrentHashMap<>();
    private Map<String, PreloadedVideoAd> fallbackVideoCache = new ConcurrentHashMap<>();
    /**
     * These are plain lists searched from the end, so the most recently added entry wins a match.
     */
    private List<PreloadedFeedAd> fallbackFeedAds = new ArrayList<>();
    private List<PreloadedInterstitialAd> fallbackInterstitialAds = new ArrayList<>();

    public final static Point feedSize = AdConst.NATIVE_RENDER_FEED_SIZE;

    private AdPreloader(Context context) {
        // The application context keeps this long-lived singleton from retaining an Activity.
        this.appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            concurrentLimit = 1;
        }

        // Later getInstance calls retry this, because it stops doing work only once all three
        // config lists are non-null.
        scheduleInitialPreload();
    }

    public static AdPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreloader(context);
        } else {
            instance.scheduleInitialPreload();
        }
        return instance;
    }

    public static void recycleInterstitialAd(AdConfig config, BaseAd ad) {
        if (instance != null) {
            instance.addFallbackInterstitial(config, ad);
        }
    }

    /**
     * Any newest entry that is compatible with and matches the config is destroyed and removed
     * first. The recycled ad is then wrapped and appended, so repeated recycling for one config
     * does not pile up entries.
     */
    private void addFallbackInterstitial(AdConfig config, BaseAd ad) {
        // erase old interstitial
        int firstMatch = -1;
        for (int i = fallbackInterstitialAds.size() - 1; i >= 0; i--) {
            PreloadedInterstitialAd oldAd = fallbackInterstitialAds.get(i);
            if (oldAd.isCompatible(config) && oldAd.matchesConfig(config)) {
                firstMatch = i;
                break;
            }
        }
        if (firstMatch != -1) {
            fallbackInterstitialAds.get(firstMatch).destroy();
            fallbackInterstitialAds.remove(firstMatch);
        }

        // add new
        PreloadedInterstitialAd preloadedInterstitialAd = new PreloadedInterstitialAd(appContext, config);
        preloadedInterstitialAd.setAd(ad);
        fallbackInterstitialAds.add(preloadedInterstitialAd);
    }

    public static void recycleFeedAd(AdConfig config, BaseFeedAd ad, Point size) {
        if (instance != null) {
            instance.removeFallbackFeed(config, ad, size);
        }
    }


    /**
     * This only destroys and removes the newest fallback feed that is compatible, matches the
     * config and has the requested size; nothing is appended.
     */
    private void removeFallbackFeed(AdConfig config, BaseFeedAd ad, Point size) {

        // erase old feed
        int firstMatch = -1;
        for (int i = fallbackFeedAds.size() - 1; i >= 0; i--) {
            PreloadedFeedAd oldAd = fallbackFeedAds.get(i);
            if (oldAd.isCompatible(config) && oldAd.matchesSize(size) && oldAd.matchesConfig(config)) {
                firstMatch = i;
                break;
            }
        }
        if (firstMatch != -1) {
            fallbackFeedAds.get(firstMatch).destroy();
            fallbackFeedAds.remove(firstMatch);
        }

    }

    /**
     * True if any interstitial in the primary cache or fallback list has loaded, whatever config
     * it matches.
     */
    public boolean hasPreloadedInterstitial() {
        if (interstitialCache != null && !interstitialCache.isEmpty()) {
            for (PreloadedInterstitialAd ad : interstitialCache.values()) {
                if (ad.isLoaded()) {
                    return true;
                }
            }
        }
        if (fallbackInterstitialAds != null) {
            for (PreloadedInterstitialAd ad : fallbackInterstitialAds) {
                if (ad.isLoaded()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isInterstitialPreloaded() {
        if (instance != null) {
            return instance.hasPreloadedInterstitial();
        }
        return false;
    }

    /**
     * With anyConfig true the answer is true without looking at the cache. Otherwise one loaded
     * primary video is needed; fallback videos are not consulted.
     */
    public boolean hasPreloadedVideo(boolean anyConfig) {
        if (anyConfig) return true;

        if (videoCache != null && !videoCache.isEmpty()) {
            for (PreloadedVideoAd ad : videoCache.values()) {
                if (ad.isLoaded()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isVideoPreloaded(boolean anyConfig) {
        if (instance != null) {
            return instance.hasPreloadedVideo(anyConfig);
        }
        return false;
    }

    /**
     * Cleaning first frees failed or expired keys, so preloadVideos, which only fills missing
     * platform keys, can start fresh loads for them.
     */
    public static void preloadVideoIfNeeded() {
        try {
            if (instance != null) {
                instance.cleanVideoCache();
                instance.preloadVideos();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void preloadInterstitialIfNeeded() {
        try {
            if (instance != null) {
                instance.cleanInterstitialCache();

                // Interstitials are refilled only when the cache is completely empty after
                // cleaning, so one surviving entry blocks loads for every other platform.
                if (instance.interstitialCache == null || instance.interstitialCache.isEmpty()) {
                    instance.preloadInterstitials();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void scheduleInitialPreload() {
        try {
            // Nothing is cached while AdManager is absent or unloaded, so the next getInstance
            // call tries again.
            if (AdManager.getInstance() == null || !AdManager.getInstance().isConfigLoaded()) return;
            // If any getAdConfigs call returns null, this block reruns on every later call and can
            // post another preload round.
            if (feedConfigs == null || interstitialConfigs == null || videoConfigs == null) {
                feedConfigs = AdManager.getInstance().getAdConfigs(AdConst.AD_TYPE_FEED);
                interstitialConfigs = AdManager.getInstance().getAdConfigs(AdConst.AD_TYPE_INTERSTITIAL);
                videoConfigs = AdManager.getInstance().getAdConfigs(AdConst.AD_TYPE_VIDEO);

                // The lists are stored before this check. With preloading off, the get methods and
                // the IfNeeded helpers still start loads on demand.
                if (!AdManager.getInstance().isPreloadEnabled()) return;

                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preloadPortraitFeeds();
                        preloadLandscapeFeeds();
                        preloadInterstitials();
                        preloadVideos();
                    }
                }, 5000l);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public Point getFeedSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        boolean inLandscape = dm.widthPixels > dm.heightPixels;
        return inLandscape ? computeLandscapeFeedSize() : computePortraitFeedSize();
    }

    public Point getFeedSizeDp() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        Point feedSize = getFeedSize();
        return new Point((int) (feedSize.x / dm.density), (int) (feedSize.y / dm.density));
    }

    /**
     * Width is the short screen side less dip2px(32), height follows the 640:438 ratio with
     * integer division, and both then lose dip2px(6). Example: on a 1080x2340 screen where dip2px
     * gives 96 for 32 and 18 for 6, width is 984, height 984*438/640 = 673, and the result is
     * 966x655.
     */
    private Point computePortraitFeedSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels) - DensityUtil.dip2px(appContext, 32);
        int height = width * this.feedSize.y / this.feedSize.x;
        int dp_6 = DensityUtil.dip2px(appContext, 6);
        return new Point(width - dp_6, height - dp_6);
    }

    private Point computePortraitFeedSizeDp() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        Point feedSize = computePortraitFeedSize();
        return new Point((int) (feedSize.x / dm.density), (int) (feedSize.y / dm.density));
    }

    /**
     * Width is half the long side less dip2px(40), capped at dip2px(feedSize.y). Example: on a
     * 2340x1080 screen where dip2px gives 120, 1314 and 18, the width is (2340-120)/2 = 1110 and
     * stays under the cap. The height is 1110*438/640 = 759, so the result is 1092x741.
     */
    private Point computeLandscapeFeedSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        int width = (Math.max(dm.widthPixels, dm.heightPixels) - DensityUtil.dip2px(appContext, 40)) / 2;
        width = Math.min(width, DensityUtil.dip2px(appContext, this.feedSize.y));
        int height = width * this.feedSize.y / this.feedSize.x;
        int dp_6 = DensityUtil.dip2px(appContext, 6);
        return new Point(width - dp_6, height - dp_6);
    }

    private Point computeLandscapeFeedSizeDp() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        Point feedSize = computeLandscapeFeedSize();
        return new Point((int) (feedSize.x / dm.density), (int) (feedSize.y / dm.density));
    }

    /**
     * Loaded ads are kept even if old; only unloaded ads that failed or expired are removed.
     * Removing from a ConcurrentHashMap during its entry-set iteration does not throw.
     */
    private void cleanInterstitialCache() {
        for (Map.Entry<String, PreloadedInterstitialAd> entry : interstitialCache.entrySet()) {
            PreloadedInterstitialAd ad = entry.getValue();
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed() || ad.isExpired()) {
                    interstitialCache.remove(entry.getKey());
                }
            }
        }
        // Fallback entries go only on failure, not expiry. The loop runs backwards so removals do
        // not shift unvisited indices.
        for (int i = fallbackInterstitialAds.size() - 1; i >= 0; i--) {
            PreloadedInterstitialAd ad = fallbackInterstitialAds.get(i);
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed()) {
                    fallbackInterstitialAds.remove(i);
                }
            }
        }
    }

    private void cleanVideoCache() {
        for (Map.Entry<String, PreloadedVideoAd> entry : videoCache.entrySet()) {
            PreloadedVideoAd ad = entry.getValue();
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed() || ad.isExpired()) {
                    videoCache.remove(entry.getKey());
                }
            }
        }

        for (Map.Entry<String, PreloadedVideoAd> entry : fallbackVideoCache.entrySet()) {
            PreloadedVideoAd ad = entry.getValue();
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed() || ad.isExpired()) {
                    fallbackVideoCache.remove(entry.getKey());
                }
            }
        }
    }

    /**
     * Emptied portrait pools stay in the map as empty lists, which preloadPortraitFeeds later
     * refills.
     */
    private void cleanFeedCache() {
        for (List<PreloadedFeedAd> list : portraitFeedPools.values()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                PreloadedFeedAd ad = list.get(i);

                if (ad != null && !ad.isLoaded()) {
                    if (ad.isFailed() || ad.isExpired()) {
                        list.remove(i);
                    }
                }
            }
        }

        for (Map.Entry<String, PreloadedFeedAd> entry : landscapeFeedCache.entrySet()) {
            PreloadedFeedAd ad = entry.getValue();
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed() || ad.isExpired()) {
                    landscapeFeedCache.remove(entry.getKey());
                }
            }
        }
    }

    /**
     * The matched ad is removed from its cache, handing ownership to the caller. When
     * also_match_fallback is true, the config match is skipped but compatibility is still
     * required. matchedAd is reset after each non-matching entry, so it is non-null after the loop
     * only when break kept a match.
     */
    private PreloadedInterstitialAd matchInterstitialCache(AdConfig config, boolean also_match_fallback) {

        PreloadedInterstitialAd matchedAd = null;
        for (Map.Entry<String, PreloadedInterstitialAd> entry : interstitialCache.entrySet()) {
            matchedAd = entry.getValue();
            if (matchedAd != null && !matchedAd.isFailed() && matchedAd.isLoaded()) {
                if ((also_match_fallback || matchedAd.matchesConfig(config)) && matchedAd.isCompatible(config)) {
                    interstitialCache.remove(entry.getKey());
                    Log.d(TAG, "match cache interstitial ad, use it");
                    break;
                }
            }
            matchedAd = null;
        }

        // 如果找不到合适的就用其他平台的
        if (matchedAd == null) {
            for (int i = fallbackInterstitialAds.size() - 1; i >= 0; i--) {
                PreloadedInterstitialAd fallbackAd = fallbackInterstitialAds.get(i);

                if ((fallbackAd != null && !fallbackAd.isFailed() && fallbackAd.isLoaded())
                        && ((also_match_fallback || fallbackAd.matchesConfig(config)) && fallbackAd.isCompatible(config))) {
                    fallbackInterstitialAds.remove(i);
                    Log.d(TAG, "match fallback interstitial ad, use it");
                    return fallbackAd;
                }
            }
        }

        return matchedAd;
    }

    public PreloadedInterstitialAd getInterstitialAd(AdConfig config) {
        cleanInterstitialCache();

        // Matching first removes the used platform key, so preloadInterstitials finds it missing
        // and starts a replacement load at once.
        PreloadedInterstitialAd result = matchInterstitialCache(config, false);

        preloadInterstitials();

        return result;
    }

    private PreloadedVideoAd matchVideoCache(AdConfig config, AppConfig appConfig, boolean anyConfig) {
        PreloadedVideoAd matchedAd = null;
        for (Map.Entry<String, PreloadedVideoAd> entry : videoCache.entrySet()) {
            matchedAd = entry.getValue();
            // Every candidate also needs the app's requested orientation to be portrait, ignoring
            // case. For any other orientation nothing is returned and the cache is left untouched.
            if (matchedAd != null && !matchedAd.isFailed() && matchedAd.isLoaded()
                    && (anyConfig || matchedAd.matchesConfig(config))
                    && matchedAd.isCompatible(config)
                    && appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")
            ) {
                videoCache.remove(entry.getKey());
                Log.d(TAG, "match cache video ad, use it");
                return matchedAd;
            }
            matchedAd = null;
        }

        return matchedAd;
    }

    public PreloadedVideoAd getVideoAd(AdConfig config, AppConfig appConfig) {
        cleanVideoCache();

        // The used platform slot stays empty until preloadVideoIfNeeded runs.
        PreloadedVideoAd result = matchVideoCache(config, appConfig, false);

        return result;
    }

    private PreloadedFeedAd matchFeedCache(AdConfig config, Point size, boolean anyConfgi) {

        PreloadedFeedAd matchedAd = null;
        for (List<PreloadedFeedAd> list : portraitFeedPools.values()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                PreloadedFeedAd ad = list.get(i);
                if (!ad.isFailed() && ad.isLoaded()) {

                    if ((anyConfgi || ad.matchesConfig(config)) && ad.isCompatible(config) && ad.matchesSize(size)) {
                        matchedAd = ad;
                        list.remove(i);
                        Log.d(TAG, "match portrait cache feed ad, use it");
                        break;
                    }
                }
            }
            // The search stops at the first pool that yields a match, so map iteration order
            // decides which platform wins. Landscape entries and then fallbacks are tried only if
            // no portrait pool matched.
            if (matchedAd != null) {
                break;
            }
        }

        if (matchedAd == null) {
            for (Map.Entry<String, PreloadedFeedAd> entry : landscapeFeedCache.entrySet()) {
                matchedAd = entry.getValue();
                if (matchedAd != null && !matchedAd.isFailed() && matchedAd.isLoaded()) {

                    if ((anyConfgi || matchedAd.matchesConfig(config)) && matchedAd.isCompatible(config) && matchedAd.matchesSize(size)) {
                        landscapeFeedCache.remove(entry.getKey());
                        Log.d(TAG, "match landscape cache feed ad, use it");
                        break;
                    }
                }
                matchedAd = null;
            }
        }

        // 如果找不到合适的就用其他平台的
        if (matchedAd == null) {
            for (int i = fallbackFeedAds.size() - 1; i >= 0; i--) {
                PreloadedFeedAd fallbackAd = fallbackFeedAds.get(i);

                if (!fallbackAd.isFailed() && fallbackAd.isLoaded()) {
                    if ((anyConfgi || fallbackAd.matchesConfig(config)) && fallbackAd.isCompatible(config) && fallbackAd.matchesSize(size)) {
                        fallbackFeedAds.remove(i);
                        Log.d(TAG, "match fallback cache feed ad, use it");
                        return fallbackAd;
                    }
                }
            }
        }

        return matchedAd;
    }

    /**
     * Both feed caches are topped up after the match, so a used portrait or landscape slot starts
     * reloading before the result returns.
     */
    public PreloadedFeedAd getFeedAd(AdConfig config, Point size) {

        cleanFeedCache();

        PreloadedFeedAd result = matchFeedCache(config, size, false);

        preloadPortraitFeeds();

        preloadLandscapeFeeds();

        return result;
    }

    private void preloadPortraitFeeds() {
        if (feedConfigs != null) {
            for (AdConfig config : feedConfigs) {
                // Feeds for AD_PLATFORM_STR_HYTECH_SDK are never preloaded in either orientation.
                if(config.platform.equalsIgnoreCase(AdConst.AD_PLATFORM_STR_HYTECH_SDK)){
                    continue;
                }

                // Configs with the same platform share one pool, which is filled by whichever
                // config reaches it first.
                List<PreloadedFeedAd> list = portraitFeedPools.get(config.getPlatform());
                if (list == null) {
                    list = new ArrayList<>();
                    portraitFeedPools.put(config.getPlatform(), list);
                }

                // Each call tops the pool up to concurrentLimit. With a limit of 2 and one ad
                // consumed, exactly one new load starts.
                while (list.size() < concurrentLimit) {
                    PreloadedFeedAd preloadedFeedAd = new PreloadedFeedAd(appContext, config);
                    preloadedFeedAd.load(computePortraitFeedSizeDp());
                    list.add(preloadedFeedAd);
                }
            }
        }
    }

    private void preloadLandscapeFeeds() {
        if (feedConfigs != null) {
            for (AdConfig config : feedConfigs) {
                if(config.platform.equalsIgnoreCase(AdConst.AD_PLATFORM_STR_HYTECH_SDK)){
                    continue;
                }
                // An existing entry, whether loaded or still loading, blocks a new landscape load
                // for that platform.
                if (!landscapeFeedCache.containsKey(config.getPlatform())) {
                    PreloadedFeedAd preloadedFeedAd = new PreloadedFeedAd(appContext, config);
                    preloadedFeedAd.load(computeLandscapeFeedSizeDp());
                    landscapeFeedCache.put(config.getPlatform(), preloadedFeedAd);
                }
            }
        }
    }

    /**
     * True once the feed config list has been fetched, even when it is empty.
     */
    public boolean isFeedConfigured() {
        LetoTrace.d(TAG, "isFeedConfigured = " + String.valueOf(feedConfigs != null));
        return feedConfigs != null;
    }

    private void preloadInterstitials() {
        if (interstitialConfigs != null) {
            for (AdConfig config : interstitialConfigs) {
                if (!interstitialCache.containsKey(config.getPlatform())) {
                    PreloadedInterstitialAd preloadedInterstitialAd = new PreloadedInterstitialAd(appContext, config);
                    preloadedInterstitialAd.load();
                    interstitialCache.put(config.getPlatform(), preloadedInterstitialAd);
                }
            }
        }
    }

    private void preloadVideos() {
        if (videoConfigs != null) {
            for (AdConfig config : videoConfigs) {
                if (!videoCache.containsKey(config.getPlatform())) {
                    PreloadedVideoAd preloadedVideoAd = new PreloadedVideoAd(appContext, config);
                    preloadedVideoAd.load(false);
                    videoCache.put(config.getPlatform(), preloadedVideoAd);
                }
            }
        }
    }

}
