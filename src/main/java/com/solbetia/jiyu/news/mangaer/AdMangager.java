/*
 * Lazily creates one shared ad SDK manager: getInstance initializes the SDK with the application
 * context on first use and returns the stored manager on later calls.
 */
package com.solbetia.jiyu.news.mangaer;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.common.App;

public class AdMangager {

    /**
     * Stays null until initialization succeeds; if TTAdSdk.init throws, the exception is only
     * printed, so getInstance returns null and the next call tries again.
     */
    public static TTAdManager ttAdManager;

    /**
     * Synchronized so that concurrent first calls run initialization only once.
     */
    public static synchronized TTAdManager getInstance()
    {
        if(ttAdManager == null)
        {
            initChuanShaJiaAd(App.getInstance());
        }
        return ttAdManager;
    }

    /**
     * 初始化穿山甲广告SDK
     */
    private static void initChuanShaJiaAd(Context context)
    {
        try
        {
            // The context comes from getInstance, and the builder reads app_name_normal from its
            // resources.
            ttAdManager = TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(context.getResources().getString(R.string.app_name_normal))//appName
                    .titleBarTheme(1)  //落地页主题
                    .allowShowNotify(false)  //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                    .debug(false) //测试阶段打开，可以通过日志排查问题
                    .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                    .supportMultiProcess(true)//是否支持多进程
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
