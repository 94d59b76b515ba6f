/*
 * Static entry point that starts the SDK's subsystems and holds settings shared across the
 * process. init sets up the base API, separates WebView data directories per process, and starts
 * native setup, tracking and the coin config. It then starts the ad, Fcm and mini-app components
 * only where LetoComponent reports support, and finishes with SdkConfig and GamePlayManager. The
 * skip flag and the toast flag are read inside init, so they must be set before init is called to
 * take effect.
 */
package com.vallavan.lib.leto;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vallavan.lib.leto.config.ServerConfig;
import com.vallavan.lib.leto.dot.ThirdDotManager;
import com.vallavan.lib.leto.mgc.GamePlayManager;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.listener.ILetoInitListener;
import com.pelnefen.game.base.so.SdkNative;
import com.pelnefen.game.base.util.SdkConfig;

import java.util.List;

public class LetoCore {
    /**
     * Stored and returned as-is; null until setInitialAppId is called.
     */
    private static String _initialAppId;
    /**
     * Read only by initWebViewDataDirectory, so it must be true before init runs; changing it
     * afterwards has no effect on the current process.
     */
    public static boolean skipWebViewDataDirectorySuffixSetting = false;
    /**
     * 控制是否显示第三方开发者的Toast
     */
    public static boolean showToastOnThirdparty = true;

    private static ServerConfig mServerConfig = ServerConfig.UNKNOW;

    public static final String DEFAULT_FRAMEWORK_VERSION = "3.3.0";

    /**
     * The toast flag is pushed into SdkConfig last, so a value set before init is the one
     * SdkConfig receives.
     */
    public static void init(Context context) {
        SdkApi.init(context);
        initWebViewDataDirectory(context);
        SdkNative.soInit(context);
        ThirdDotManager.init(context); // 第三方埋点
        MGCApiUtil.getCoinConfig(context, null);
        // 广告
        if (LetoComponent.supportAd()) {
            LetoComponent.initLetoAd(context);
        }
        // 小游戏
        if (LetoComponent.supportMiniApp()) {
            LetoComponent.initLetoApp(context);
        }

        // 防沉迷
        if (LetoComponent.supportFcm()) {
            LetoComponent.initFcm(context);
        }
        SdkConfig.init(context);
        GamePlayManager.init(context);
        //是否显示第三方开发者的Toast
        SdkConfig.setThirdpartyToast(showToastOnThirdparty);
    }

    /**
     * Same sequence as the single-argument init, except that a non-null listener is passed to the
     * ad component, Fcm starts before the mini-app component, and showToastOnThirdparty is not
     * pushed into SdkConfig.
     */
    public static void init(Context context, ILetoInitListener listener) {
        SdkApi.init(context);
        initWebViewDataDirectory(context);
        SdkNative.soInit(context);
        ThirdDotManager.init(context); // 第三方埋点
        MGCApiUtil.getCoinConfig(context, null);
        // 广告
        if (LetoComponent.supportAd()) {
            if (listener != null)
                LetoComponent.initLetoAd(context, listener);
            else
                LetoComponent.initLetoAd(context);
        }
        // 防沉迷
        if (LetoComponent.supportFcm()) {
            LetoComponent.initFcm(context);
        }
        // 小游戏
        if (LetoComponent.supportMiniApp()) {
            LetoComponent.initLetoApp(context);
        }
        SdkConfig.init(context);
        GamePlayManager.init(context);
    }

    public static void setSkipWebViewDataDirectorySuffixSetting(boolean skipWebViewDataDirectorySuffixSetting) {
        LetoCore.skipWebViewDataDirectorySuffixSetting = skipWebViewDataDirectorySuffixSetting;
    }

    /**
     * Matches this process's pid against ActivityManager's running-process list. Returns an empty
     * string for a null context, when no entry matches, or when any exception is thrown; if
     * several entries share the pid, the last one wins.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        if (context == null) return processName;
        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
                if (processInfos != null && processInfos.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfos) {
                        if (runningAppProcessInfo != null && runningAppProcessInfo.pid == pid)
                            processName = runningAppProcessInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // An empty process name counts as the main process, so a failed lookup means no WebView
        // suffix is applied.
        if (!TextUtils.isEmpty(processName))
            return processName.equals(context.getPackageName());
        return true;
    }

    /**
     * Android 9.0及以上系统中，为非主进程的WebView设置数据目录后缀
     */
    private static void initWebViewDataDirectory(Context context) {
        if (skipWebViewDataDirectorySuffixSetting) {
            return;
        }
        try {
            // From Android 9 (API 28), WebViews in different processes of one app cannot share a
            // data directory, so each secondary process uses its own name as the suffix. The call
            // must come before that process creates any WebView, which is why init runs it early.
            // Throwable is caught so that a failure here never aborts init.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName(context);
                if (!isMainProcess(context)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
        }
    }

    public static String getInitialAppId() {
        return _initialAppId;
    }

    public static void setInitialAppId(String id) {
        _initialAppId = id;
    }

    /**
     * 设置默认服务器信息
     */
    public static void setServerConfig(ServerConfig serverConfig) {
        mServerConfig = serverConfig;
    }

    /**
     * 获取默认服务器信息
     */
    public static ServerConfig getServerConfig() {
        return mServerConfig;
    }

    /**
     * 配置是否自动预加载广告
     */
    public static void setAutoPreloadAd(boolean flag) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setAdPreloadMode(flag);
        }
    }

    /**
     * 配置广告是否需要初始化
     */
    public static void setAdInit(boolean flag) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setAdInit(flag);
        }
    }

    /**
     * 配置是否支持多进程
     */
    public static void setSupportMultiProcess(boolean flag) {
        // Gated on ad support like the other setters, and it only reaches the ad component.
        if (LetoComponent.supportAd()) {
            LetoComponent.setSupportMultiProcess(flag);
        }
    }

    /**
     * @return 获取leto-framework的版本号
     */
    public static String getFrameworkVersion() {
        return DEFAULT_FRAMEWORK_VERSION;
    }

    /**
     * @return 获取leto-core的版本号
     */
    public static String getVersion() {
        return "3.9.6";
    }

    /**
     * 控制是否显示第三方开发者的Toast
     */
    public static void setThirdpartyToast(boolean show) {
        showToastOnThirdparty = show;
        SdkConfig.setThirdpartyToast(showToastOnThirdparty);
    }

    public static boolean isThirdpartyToast() {
        // Reads back from SdkConfig rather than from showToastOnThirdparty.
        return SdkConfig.isThirdpartyToast();
    }
}
