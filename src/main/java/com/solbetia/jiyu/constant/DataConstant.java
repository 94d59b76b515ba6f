/*
 * Gathers process-wide constants: string keys prefixed SP_KEY_ for stored values, fixed page
 * addresses, and a few non-final statics that any code can reassign. MyInfo starts null and
 * zero_try_vip starts at -1, so readers must handle both values before anything sets them.
 */
package com.solbetia.jiyu.constant;

import com.solbetia.jiyu.news.result.MyInfoResult;

public class DataConstant {

    /**
     * Each key's text, not the constant's name, identifies the stored entry. Changing the text
     * leaves data saved under the old text unreachable through the new key.
     */
    public static final String SP_KEY_USERID = "USER_ID";
    public static final String SP_KEY_TOKEN = "USER_TOKEN";
    public static final String SP_KEY_NICKNAME = "USER_NICKNAME";
    public static final String SP_KEY_USERINFO = "USER_INFO_JSON";
    public static final String SP_KEY_USERINFO_STEP = "USER_INFO_STEP";
    public static final String SP_KEY_TOKEN_STEP = "USER_TOKEN_STEP";
    public static final String SP_KEY_USERPHONE = "USER_PHONE";
    public static final String SP_KEY_IS_INIT_DATA = "APP_IS_INIT_DATA";
    public static final String SP_KEY_IS_INIT_DATA_STEP = "APP_IS_INIT_DATA_STEP";

    //兼职专用
    public static final String SP_KEY_IS_INIT_DATA_JOB="APP_IS_INIT_DATA_JOB";

    /**
     * Distinct from SP_KEY_TOKEN and SP_KEY_TOKEN_STEP, so three separate entries can hold values
     * side by side without overwriting one another.
     */
    public static final String SP_KEY_TOKEN_JOB = "USER_TOKEN_JOB";

    public static final String SP_KEY_FIRST_INTO_HOME = "SP_KEY_FIRST_INTO_HOME";

    public static final String SP_KEY_CONFIG_DATA = "USER_CONFIG_DATA";

    public static final String SP_KEY_FIRST_HOMERANDOMTASK="SP_KEY_FIRST_HOMERANDOMTASK";

    public static final String SP_KEY_FISET_TASKDETAILS="SP_KEY_FISET_TASKDETAILS";


    //升级时是否需要引导
    public static final String SP_KEY_FIRST_RESULT="FIRST_RESULT";
    /**
     * These five keys only share the FIRST_RESULT prefix with SP_KEY_FIRST_RESULT; each string
     * differs, so each is an independent entry.
     */
    public static final String SP_KEY_FIRST_RESULT_first="FIRST_RESULT_first";
    public static final String SP_KEY_FIRST_RESULT_second="FIRST_RESULT_second";
    public static final String SP_KEY_FIRST_RESULT_third="FIRST_RESULT_third";
    public static final String SP_KEY_FIRST_RESULT_fourth="FIRST_RESULT_fourth";
    public static final String SP_KEY_FIRST_RESULT_fifth="FIRST_RESULT_fifth";

    public static final String SP_KEY_FIRST_LOGIN = "SP_KEY_FIRST_LOGIN";

    //用户信息
    public static MyInfoResult.MyInfoData MyInfo = null;

    //红包数据
    public static final String LOGIN_RED_PACKAGE_DATA = "LOGIN_RED_PACKAGE_DATA";


    //app 分享地址
    public static final String APP_SHARE_URL = "http://h5.host.example/app/index.html";
    public static final String APP_SHARE_REDPACK_URL = "http://h5.host.example/webapp/invite2.html";
    public static final String APP_WEB_SHARE_URL = "http://h5.host.example/webapp/index.html";

    /**
     * Not final: any assignment changes the value seen by all code in the process.
     */
    public static String GEMA_URL_LHD = "";

    //注册协议
    public static final String DDYZ_REGISTER_URL = "http://job.host.example/web/index/agreement?code=registration_agreement";


    //隐私协议
    public static final String DDYZ_PRIVACY_URL = "http://job.host.example/web/index/agreement?code=privacy_agreement";

    //零元试用会员
    public static int zero_try_vip = -1;

    //零元试用地址
    public static final String ZERO_VIP_TRY_URL = "http://promo.host.example/trial/index.html";


}
