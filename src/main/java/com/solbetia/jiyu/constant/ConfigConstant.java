/*
 * Static settings shared across the process: a non-final flag and a non-final path string, which
 * start as false and null until assigned, plus final identifiers.
 */
package com.solbetia.jiyu.constant;

public class ConfigConstant {
    //是否开启推啊
    public static boolean isOpenTuia;
    /**
     * A compile-time constant, inlined into code that reads it.
     */
    public static final int localVersion = 1000; //本地版本

    //穿山甲appid
    public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";

    //穿山甲闪屏广告id
    public static final String CSJ_SPLASH_ID = "YOUR_CSJ_SPLASH_ID";

    //穿山甲横向条幅广告id
    public static final String CSJ_BANNER_ID = "YOUR_CSJ_BANNER_ID";

    //穿山甲-信息流广告id
    public static final String CSJ_XINXI_ID = "YOUR_CSJ_XINXI_ID";

    //穿山甲-激励视频广告id
    public static final String CSJ_JILI_ID = "YOUR_CSJ_JILI_ID";

    public static String MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES;

}
