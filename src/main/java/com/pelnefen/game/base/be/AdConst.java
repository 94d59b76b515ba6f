/*
 * Central table of integer and string codes for the ad layer: ad types, origins, load strategies,
 * preload switches, usage modes, platform numbers and names, app-download states and integral-wall
 * scenes, plus two lists that sort platform name strings into API-served and SDK-served groups and
 * a reference feed size. It holds no state and runs no logic. Other classes compare against these
 * values, and AdPreloader reads the type codes to fetch configs and the feed size to derive card
 * dimensions.
 */
package com.pelnefen.game.base.be;

import android.graphics.Point;

import java.util.Arrays;
import java.util.List;

public class AdConst {

    /**
     * The default app and position ids are the string "1", not numbers, so they compare with
     * equals. The default origin 0 lies outside the 1 to 5 range of the AD_FROM codes below.
     */
    public static final String AD_PLATFORM_DEFAULT = "default";
    public static final String AD_DEFAULT_APPID = "1";
    public static final String AD_DEFAULT_POSID = "1";
    public static final int AD_DEFAULT_ORIGIN = 0;

    /**
     * The unknown error is negative, so it cannot collide with the positive 1004 and 1005 codes.
     */
    public static final int AD_ERROR_UNKNOWN = -1;
    public static final int AD_ERROR_NO_SUITABLE_AD = 1004;
    public static final int AD_ERROR_INVALID_RESPONSE = 1005;

    public static final int AD_FROM_API = 1;//广告SDK来自API
    public static final int AD_FROM_SDK = 2;//广告SDK来自物理SDK包
    public static final int AD_FROM_DEFAULT = 3;//广告SDK来自默认广告,保底,物理SDK包
    public static final int AD_FROM_TM = 4;//腾迈
    public static final int AD_FROM_TM_INTEGRALWALL= 5;//mgc_ad

    public static final int AD_OP_SHOW = 1;//广告SDK展现
    public static final int AD_OP_CLICK = 2;//广告SDK点击

    /**
     * Type codes are not contiguous (0, 1, 4, 5, 11, 12), so they cannot index an array.
     * AdPreloader fetches configs only for AD_TYPE_FEED, AD_TYPE_INTERSTITIAL and AD_TYPE_VIDEO,
     * so banner, splash and horizontal video are never preloaded there.
     */
    public static final int AD_TYPE_BANNER = 0;//广告banner类型
    public static final int AD_TYPE_INTERSTITIAL = 1;//全屏广告类型
    public static final int AD_TYPE_SPLASH = 4;//开屏广告类型
    public static final int AD_TYPE_VIDEO = 5;//激励视频广告类型
    public static final int AD_TYPE_VIDEO_HORIZONTAL = 11;//激励视频广告类型
    public static final int AD_TYPE_FEED = 12;//feed广告,原生参数控制

    //广告展示策略
    public static final int AD_STRATEGY_SDK_OR_API = 1;//SDK优先,失败时调API再获取一下
    /**
     * There is no strategy 0, so an int left at its default value matches neither strategy.
     */
    public static final int AD_STRATEGY_API_SDK_DEFAULT = 2;//API优先,API没有广告再SDK

    public static final int AD_PRELOAD_UNENABLE = 0;//广告预载不启用
    public static final int AD_PRELOAD_ENABLE = 1;//广告预载启用


    /**
     * Usage codes 0 to 8 are contiguous and separate from the AD_PLATFORM numbers below. The
     * number 3, for example, means something different in each set, so the two must not be mixed.
     */
    public static final int AD_USE_DEFAULT = 0;
    public static final int AD_USE_SDK = 1;
    public static final int AD_USE_API = 2;
    public static final int AD_USE_TM = 3;
    public static final int AD_USE_TM_INTEGRALWALL = 4;
    public static final int AD_USE_TM_INTEGRALWALL_MIX = 5;
    public static final int AD_USE_MGC_INTEGRALWALL = 6;
    public static final int AD_USE_MGC_INTEGRALWALL_MIX = 7;
    public static final int AD_USE_MGC_PUSH_APP = 8; // push 推广


    /**
     * Platform numbers leave gaps at 14 to 18, 26 and 28. Only some have a string name below, and
     * several strings, such as AD_PLATFORM_STR_MEIZU or AD_PLATFORM_STR_ADMOB, have no number.
     */
    public static final int AD_PLATFORM_ADVIEW = 1;
    public static final int AD_PLATFORM_GDT = 2;
    public static final int AD_PLATFORM_TOUTIAO = 3;
    public static final int AD_PLATFORM_BAIDU = 4;
    public static final int AD_PLATFORM_INMOBI = 5;
    public static final int AD_PLATFORM_APPLOVIN = 6;
    public static final int AD_PLATFORM_XIAOMI = 7;
    public static final int AD_PLATFORM_HUAWEI = 8;
    public static final int AD_PLATFORM_OPPO = 9;
    public static final int AD_PLATFORM_VIVO = 10;
    public static final int AD_PLATFORM_YIKE = 11;
    public static final int AD_PLATFORM_REAPER = 12;
    public static final int AD_PLATFORM_TM = 13;
    public static final int AD_PLATFORM_TM_INTEGRALWALL = 19;//mgc_ad
    public static final int AD_PLATFORM_TM_INTEGRALWALL_MIX = 20;//mgc_ad
    public static final int AD_PLATFORM_MGC_INTEGRALWALL = 21;//mgc_ad
    public static final int AD_PLATFORM_MGC_INTEGRALWALL_MIX = 22;//mgc_ad
    public static final int AD_PLATFORM_FENGFEI = 23;//风飞
    public static final int AD_PLATFORM_JULIANG = 24;//巨量SDK
    public static final int AD_PLATFORM_JOOMOB = 25;//巨量API
    public static final int AD_PLATFORM_PUSH_APP = 27;//juliang and bytedance, for mgc push ad
    public static final int AD_PLATFORM_HYTECH = 29;//鸿屹



    /**
     * AdPreloader compares config.platform with AD_PLATFORM_STR_HYTECH_SDK using equalsIgnoreCase,
     * so letter case in configs does not matter for that check.
     */
    public static final String AD_PLATFORM_STR_ADVIEW = "adview";
    public static final String AD_PLATFORM_STR_GDT = "gdt";
    public static final String AD_PLATFORM_STR_TOUTIAO = "toutiao";
    public static final String AD_PLATFORM_STR_BAIDU = "baidu";
    public static final String AD_PLATFORM_STR_INMOBI = "inmobi";
    public static final String AD_PLATFORM_STR_APPLOVIN = "applovin";
    public static final String AD_PLATFORM_STR_XIAOMI = "xiaomi";
    public static final String AD_PLATFORM_STR_HUAWEI = "huawei";
    public static final String AD_PLATFORM_STR_OPPO = "oppo";
    public static final String AD_PLATFORM_STR_MEIZU = "meizu";
    public static final String AD_PLATFORM_STR_VIVO = "vivo";
    public static final String AD_PLATFORM_STR_MUZHIWAN = "muzhiwan";
    public static final String AD_PLATFORM_STR_LENOVO = "lenovo";
    public static final String AD_PLATFORM_STR_ADMOB = "admob";
    public static final String AD_PLATFORM_STR_IRONSOURCE = "ironsource";
    public static final String AD_PLATFORM_STR_UNITY = "unity";
    public static final String AD_PLATFORM_STR_MOPUB = "mopub";
    public static final String AD_PLATFORM_STR_YIKE = "yike";
    public static final String AD_PLATFORM_STR_REAPER = "reaper";
    public static final String AD_PLATFORM_STR_TM = "tm";
    public static final String AD_PLATFORM_STR_JULIANG = "juliang";
    public static final String AD_PLATFORM_STR_MGC_INTEGRALWALL = "mgcintegralwall";// mgc_ad
    public static final String AD_PLATFORM_STR_MGC_INTEGRALWALL_MIX = "mgcintegralwallmix";// mgc_ad
    public static final String AD_PLATFORM_STR_TM_INTEGRALWALL = "integralwall";
    public static final String AD_PLATFORM_STR_TM_INTEGRALWALL_MIX = "integralwallmix";
    public static final String AD_PLATFORM_STR_LIGHTNINGBOX = "shandianhezi";
    public static final String AD_PLATFORM_STR_LIGHTNINGBOX_SDK = "shandianhezisdk";
    public static final String AD_PLATFORM_STR_PUSH_APP = "mgc_ad";//mgc_ad for juliang and byte dance
    public static final String AD_PLATFORM_STR_FENGFEI = "fengfei";
    public static final String AD_PLATFORM_STR_JOOMOB = "juliangapi";
    public static final String AD_PLATFORM_STR_HYTECH = "hongyiapi";
    public static final String AD_PLATFORM_STR_HYTECH_SDK = "hongyisdk";

    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException,
     * while set writes through. Each name appears in at most one of the two lists. The two mgc
     * integral wall strings and AD_PLATFORM_DEFAULT are in neither, so a membership test on both
     * lists is false for them.
     */
    public static final List<String> AD_PLATFORMS_API = Arrays.asList(AD_PLATFORM_STR_ADVIEW, AD_PLATFORM_STR_YIKE, AD_PLATFORM_STR_HYTECH, AD_PLATFORM_STR_JOOMOB, AD_PLATFORM_STR_LIGHTNINGBOX);

    /**
     * AD_PLATFORM_STR_LIGHTNINGBOX and AD_PLATFORM_STR_HYTECH sit in the API list, while their
     * _SDK counterparts belong here.
     */
    public static final List<String> AD_PLATFORMS_SDK = Arrays.asList(AD_PLATFORM_STR_GDT, AD_PLATFORM_STR_TOUTIAO,
            AD_PLATFORM_STR_BAIDU, AD_PLATFORM_STR_INMOBI, AD_PLATFORM_STR_APPLOVIN,
            AD_PLATFORM_STR_XIAOMI, AD_PLATFORM_STR_HUAWEI, AD_PLATFORM_STR_OPPO,
            AD_PLATFORM_STR_VIVO, AD_PLATFORM_STR_MUZHIWAN, AD_PLATFORM_STR_LENOVO,
            AD_PLATFORM_STR_ADMOB, AD_PLATFORM_STR_IRONSOURCE, AD_PLATFORM_STR_UNITY,
            AD_PLATFORM_STR_MOPUB, AD_PLATFORM_STR_REAPER, AD_PLATFORM_STR_FENGFEI,
            AD_PLATFORM_STR_TM,  AD_PLATFORM_STR_TM_INTEGRALWALL, AD_PLATFORM_STR_TM_INTEGRALWALL_MIX,
            AD_PLATFORM_STR_JULIANG, AD_PLATFORM_STR_PUSH_APP, AD_PLATFORM_STR_MEIZU,
            AD_PLATFORM_STR_LIGHTNINGBOX_SDK,
            AD_PLATFORM_STR_HYTECH_SDK
    );

    /**
     * Codes 1 to 4 have the same numbers as the INTEGRALWALL_STATUS codes below, so values from
     * the two sets compare directly.
     */
    public static final int APP_STATUS_UNKNOW = 0;
    public static final int APP_STATUS_DOWNLOAD = 1;
    public static final int APP_STATUS_INSTALL = 2;
    public static final int APP_STATUS_OPEN = 3;
    public static final int APP_STATUS_GET_AWARD = 4;//mgc_ad
    public static final int APP_STATUS_FINISH = 5;//mgc_ad

    public static final int APP_TYPE_NORMAL = 1;//普通下载
    public static final int APP_TYPE_SKIP_INSTALL = 2;//跳转下载

    public static final int VIDEO_FORMAT_VAST = 1;
    public static final int VIDEO_FORMAT_NORMAL = 2;

    //积分墙渠道
    public static final String YIKE_AD_ADAPTER_TYPE_SDK = "sdk";
    public static final String YIKE_AD_ADAPTER_TYPE_API = "api";
    public static final String YIKE_AD_ADAPTER_SDK_GDT = "gdt";
    public static final String YIKE_AD_ADAPTER_SDK_TOUTIAO = "toutiao";

    //积分来源
    public static final int INTEGRAL = 1;//广告积分
    public static final int INTEGRAL_AWARD = 2;//广告奖励
    public static final int INTEGRAL_MIX = 3;//混合积分

    // mgc_ad integralwall
    public static final int INTEGRALWALL_SCENE_SIGN_IN = 1;
    public static final int INTEGRALWALL_SCENE_GAME_EXiT = 2;
    public static final int INTEGRALWALL_SCENE_HIGH_COIN_TASK = 3; //game home activity
    public static final int INTEGRALWALL_SCENE_GAME_INNER = 4;

    public static final int INTEGRALWALL_STATUS_DOWNLOAD = 1;
    public static final int INTEGRALWALL_STATUS_INSTALL = 2;
    public static final int INTEGRALWALL_STATUS_OPEN = 3;
    public static final int INTEGRALWALL_STATUS_GET_AWARD = 4;

    /**
     * Type 3 is numerically the sum of the video (1) and download (2) codes.
     */
    public static final int INTEGRALWALL_MIX_TYPE_UNKNOW = 0;
    public static final int INTEGRALWALL_MIX_TYPE_VIDEO = 1;
    public static final int INTEGRALWALL_MIX_TYPE_DOWNLOAD = 2;
    public static final int INTEGRALWALL_MIX_TYPE_VIDEO_DOWNLOAD = 3;

    /**
     * Point has public mutable x and y fields, and AdPreloader.feedSize refers to this same
     * object. Writing x or y through either name would change the 640:438 width-to-height ratio
     * for every feed size computed afterwards.
     */
    public static final Point NATIVE_RENDER_FEED_SIZE = new Point(640, 438);
}
