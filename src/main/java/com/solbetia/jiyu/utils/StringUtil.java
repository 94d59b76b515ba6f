/*
 * Holds stateless helpers: a blank-string check, URL encoding, a device id, reading and
 * normalizing the channel, and phone masking. getChannel reads application meta-data from the
 * package manager. getImeiCode reads secure settings through the App instance's content resolver,
 * not a passed Context.
 */
package com.solbetia.jiyu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.solbetia.jiyu.common.App;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtil {

    /**
     * 未在 manifest 的 meta-data "CHANNEL" 中指定渠道时使用的渠道
     */
    private static final String DEFAULT_CHANNEL = "official";

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        // trim() strips leading and trailing whitespace, so a string of only spaces, tabs or
        // newlines counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 设备标识。Android 10 起应用读不到 IMEI，用 ANDROID_ID 代替。
     */
    public static String getImeiCode() {
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String urlEncoder(String str) {
        try {
            // Uses form-style encoding, so a space becomes "+". If UTF-8 were reported
            // unsupported, the input would come back unencoded.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * 渠道名的统一写法（去空白、小写），使服务器返回的名称能与本包渠道比较
     */
    public static String matchChannel(String channel) {
        // null maps to "" so callers can compare without a null check; for example, " Official "
        // becomes "official".
        return channel == null ? "" : channel.trim().toLowerCase();
    }

    /**
     * 本包渠道：manifest 中 application 的 meta-data "CHANNEL"，没有时为 DEFAULT_CHANNEL
     */
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing bundle or missing key falls through to DEFAULT_CHANNEL, and so does a
            // package lookup failure.
            if (metaData != null && metaData.getString("CHANNEL") != null) {
                return metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * 隐藏手机号中间四位，如 138****5678；不足 11 位的原样返回
     */
    public static String hintPhoneMiddle(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters plus everything from index 7 on, so a 12-character
        // input keeps its last five characters.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
