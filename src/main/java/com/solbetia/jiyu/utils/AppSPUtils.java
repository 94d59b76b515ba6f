/*
 * Keeps user and app state as strings and booleans through LibSPUtils, pairing each save method
 * with a read of the same key. Most keys come from DataConstant, while the clipboard and
 * shared-visit keys are private here. Stored JSON is parsed on every read: userInfo takes data out
 * of the saved whole reply, while configData expects only the data part, matching what API saves.
 * ShoppingFragment writes the whole category reply and five opt_id strings after each successful
 * category request.
 */
package com.solbetia.jiyu.utils;

import com.google.gson.Gson;
import com.solbetia.jiyu.bean.ConfigDataBean;
import com.solbetia.jiyu.bean.ResponseBean.UserInfoRep;
import com.solbetia.jiyu.constant.DataConstant;
import com.solbetia.worklib.utils.LibSPUtils;

/**
 * 本地保存的用户与应用数据，存于 App 的 SharedPreferences。未保存的字符串读作 ""。
 */
public class AppSPUtils {

    /**
     * Private keys, so only this class reads or writes these two entries.
     */
    private static final String SP_KEY_VISITED_SHARED = "VISITED_SHARED";
    private static final String SP_KEY_LAST_CLIPBOARD = "LAST_CLIPBOARD";

    public static String userToken() {
        // Reads as empty when never saved; ShoppingFragment skips its category request in that
        // case.
        return LibSPUtils.getString(DataConstant.SP_KEY_TOKEN);
    }

    public static void saveUserToken(String token) {
        LibSPUtils.putString(DataConstant.SP_KEY_TOKEN, token);
    }

    public static String getUserId() {
        return LibSPUtils.getString(DataConstant.SP_KEY_USERID);
    }

    public static void saveUserId(String id) {
        LibSPUtils.putString(DataConstant.SP_KEY_USERID, id);
    }

    public static String userPhone() {
        return LibSPUtils.getString(DataConstant.SP_KEY_USERPHONE);
    }

    public static void saveUserPhone(String phone) {
        LibSPUtils.putString(DataConstant.SP_KEY_USERPHONE, phone);
    }

    /**
     * 保存用户信息接口（api/user/my_data）的整个应答
     */
    public static void setUserInfoJson(String json) {
        // Expects the whole reply including code and msg; userInfo reads its data field.
        LibSPUtils.putString(DataConstant.SP_KEY_USERINFO, json);
    }

    /**
     * 保存的用户信息，没有时为 null
     */
    public static UserInfoRep userInfo() {
        // With nothing saved, getDataString finds no data and returns null, and Gson turns null
        // text into a null result.
        return new Gson().fromJson(APIResultDataParseUtils.getDataString(LibSPUtils.getString(DataConstant.SP_KEY_USERINFO)), UserInfoRep.class);
    }

    /**
     * 保存配置接口应答中的 data
     */
    public static void saveConfigData(String json) {
        LibSPUtils.putString(DataConstant.SP_KEY_CONFIG_DATA, json);
    }

    /**
     * 保存的配置，没有时为 null
     */
    public static ConfigDataBean configData() {
        // Expects the data part only, unlike setUserInfoJson; an unsaved value reads as "", which
        // Gson parses to null.
        return new Gson().fromJson(LibSPUtils.getString(DataConstant.SP_KEY_CONFIG_DATA), ConfigDataBean.class);
    }

    public static boolean isInitedData() {
        return LibSPUtils.getBoolean(DataConstant.SP_KEY_IS_INIT_DATA);
    }

    public static void saveInitData(boolean inited) {
        LibSPUtils.putBoolean(DataConstant.SP_KEY_IS_INIT_DATA, inited);
    }

    //兼职
    public static String userJobToken() {
        return LibSPUtils.getString(DataConstant.SP_KEY_TOKEN_JOB);
    }

    public static void saveJobUserToken(String token) {
        LibSPUtils.putString(DataConstant.SP_KEY_TOKEN_JOB, token);
    }

    /**
     * 非空表示已访问过分享
     */
    public static String getVisitedShared() {
        return LibSPUtils.getString(SP_KEY_VISITED_SHARED);
    }

    public static void setVisitedShared() {
        // Any non-empty value counts as visited; only "1" is ever written here.
        LibSPUtils.putString(SP_KEY_VISITED_SHARED, "1");
    }

    /**
     * ShoppingFragment compares the current clipboard text with this value so its dialog shows
     * once per text.
     */
    public static String getLastClipboard() {
        return LibSPUtils.getString(SP_KEY_LAST_CLIPBOARD);
    }

    public static void saveClipboard(String text) {
        // Each new text overwrites the last, so only the latest is remembered: copying A, then B,
        // then A again offers A a second time.
        LibSPUtils.putString(SP_KEY_LAST_CLIPBOARD, text);
    }

    /**
     * 登录红包弹框是否已显示过
     */
    public static boolean getLoginRedPackage() {
        return LibSPUtils.getBoolean(DataConstant.LOGIN_RED_PACKAGE_DATA);
    }

    /**
     * Only ever sets true; nothing in this class resets it.
     */
    public static void saveLoginRedPackage() {
        LibSPUtils.putBoolean(DataConstant.LOGIN_RED_PACKAGE_DATA, true);
    }

    //商城一级分类：整个应答及前五个分类的 opt_id
    public static void saveShoppingFirstBean(String json) {
        // The whole category reply, saved before the five ids are extracted from it.
        LibSPUtils.putString(DataConstant.SP_KEY_FIRST_RESULT, json);
    }

    /**
     * The getters and setters from first to fifth match category positions 0 to 4 of that reply;
     * each getter reads "" until its value is first saved.
     */
    public static String getShoppingFirstBean_first() {
        return LibSPUtils.getString(DataConstant.SP_KEY_FIRST_RESULT_first);
    }

    /**
     * ShoppingFragment passes opt_id + "", so the stored value is the string form of the id.
     */
    public static void saveShoppingFirstBean_first(String optId) {
        LibSPUtils.putString(DataConstant.SP_KEY_FIRST_RESULT_first, optId);
    }

    public static String getShoppingFirstBean_second() {
        return LibSPUtils.getString(DataConstant.SP_KEY_FIRST_RESULT_second);
    }

    public static void saveShoppingFirstBean_second(String optId) {
        LibSPUtils.putString(DataConstant.SP_KEY_FIRST_RESULT_second, optId);
    }

    public static String getShoppingFirstBean_third() {
        return LibSPUtils.getString(DataConstant.SP_KEY_FIRST_RESULT_third);
    }

    public static void saveShoppingFirstBean_third(String optId) {
        LibSPUtils.putString(DataConstant.SP_KEY_FIRST_RESULT_third, optId);
    }

    public static String getShoppingFirstBean_fourth() {
        return LibSPUtils.getString(DataConstant.SP_KEY_FIRST_RESULT_fourth);
    }

    public static void saveShoppingFirstBean_fourth(String optId) {
        LibSPUtils.putString(DataConstant.SP_KEY_FIRST_RESULT_fourth, optId);
    }

    public static String getShoppingFirstBean_fifth() {
        return LibSPUtils.getString(DataConstant.SP_KEY_FIRST_RESULT_fifth);
    }

    public static void saveShoppingFirstBean_fifth(String optId) {
        LibSPUtils.putString(DataConstant.SP_KEY_FIRST_RESULT_fifth, optId);
    }
}
