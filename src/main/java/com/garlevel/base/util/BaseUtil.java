/*
 * Static helpers for the SDK: a phone-state permission check, random alphanumeric strings,
 * building the RiskItem snapshot of device and app details, handing a result back to the merchant
 * listener, and lenient JSON parsing. returnMerchant is the exit path. With isFinish set and a
 * context, it starts a bill query behind a progress dialog. Otherwise it delivers the JSON to the
 * listener held in GlobalInfo, closes every activity SDKActivityManager tracks, and clears
 * GlobalInfo. initRiskItem reads each value from DeviceInfo, replaces empty ones with "" or a
 * fixed placeholder, and publishes the result through RiskItem.setCurrent.
 */
package com.garlevel.base.util;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.model.RiskItem;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUtil {
    public static final String BILL_QUERY = "ebankPayBillQuery";
    private static final String TAG = "BaseUtil";

    /**
     * Checks READ_PHONE_STATE only; true only when it is granted at the time of the call.
     */
    public static boolean accessPermission(Context context) {
        //用户已经授予权限就返回true
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 随机数生成
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        // 62 candidate characters. A length of 0 or less skips the loop and returns "".
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(62) yields 0 to 61, so every index into base is valid and each character is
            // equally likely.
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 初始化风险数据
     */
    public static void initRiskItem(Context context) {
        // The new item is published only at the end, after every field has been set.
        RiskItem riskItem = new RiskItem();
        DeviceInfo device = DeviceInfo.getInstance(context);

        //deviceId
        String deviceId = device.getDeviceId();
        // TextUtils.isEmpty treats null and "" alike, so a null from DeviceInfo also takes the
        // fallback branch.
        if (!TextUtils.isEmpty(deviceId)) {
            riskItem.setDeviceId(deviceId);
        } else {
            riskItem.setDeviceId("");
        }

        //IMEI
        String imei = device.getImei();
        if (!TextUtils.isEmpty(imei)) {
            riskItem.setImei(imei);
        } else {
            // IMEI, machine id and package name fall back to named placeholders, while the other
            // text fields fall back to "".
            riskItem.setImei("imeiunknown");
        }

        //IMSI
        String imsi = device.getImsi();
        if (!TextUtils.isEmpty(imsi)) {
            riskItem.setImsi(imsi);
        } else {
            riskItem.setImsi("");
        }

        //机器唯一标识
        String machineId = device.getMachineId().replaceAll("-", "");
        if (!TextUtils.isEmpty(machineId)) {
            riskItem.setMachineId(machineId);
        } else {
            riskItem.setMachineId("machineidunknown");
        }

        //network
        String network = device.getNetwork();
        // Keeps only the part before the first %, so "x%y" becomes "x", and "%y" becomes "", which
        // is then stored as "". getNetwork must not return null here.
        if (network.contains("%")) {
            network = network.substring(0, network.indexOf("%"));
        }
        if (!TextUtils.isEmpty(network)) {
            riskItem.setNetwork(network);
        } else {
            riskItem.setNetwork("");
        }

        //simCardId
        String simCardId = device.getSimCardId();
        if (!TextUtils.isEmpty(simCardId)) {
            riskItem.setSimCardId(simCardId);
        } else {
            riskItem.setSimCardId("");
        }

        //simCardCarrier
        String simCardCarrier = device.getSimCardCarrier();
        if (!TextUtils.isEmpty(simCardCarrier)) {
            riskItem.setSimCardCarrier(simCardCarrier);
        } else {
            riskItem.setSimCardCarrier("");
        }

        //language
        String language = device.getLanguage();
        if (!TextUtils.isEmpty(language)) {
            riskItem.setLanguage(language);
        } else {
            riskItem.setLanguage("");
        }

        //timeZone
        String timeZone = device.getTimeZone();
        if (!TextUtils.isEmpty(timeZone)) {
            riskItem.setTimeZone(timeZone);
        } else {
            riskItem.setTimeZone("");
        }

        //locale
        String locale = device.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            riskItem.setLocale(locale);
        } else {
            riskItem.setLocale("");
        }

        //installedAppList
        riskItem.setInstalledAppList(device.getInstalledAppList());

        //appVersion
        String appVersion = device.getAppVersion();
        if (!TextUtils.isEmpty(appVersion)) {
            riskItem.setAppVersion(appVersion);
        } else {
            riskItem.setAppVersion("");
        }

        //appPackageName
        String appPackageName = device.getAppPackageName();
        if (!TextUtils.isEmpty(appPackageName)) {
            riskItem.setAppPackageName(appPackageName);
        } else {
            riskItem.setAppPackageName("packageunknown");
        }

        //appName
        String appName = device.getAppName();
        if (!TextUtils.isEmpty(appName)) {
            riskItem.setAppName(appName);
        } else {
            riskItem.setAppName("");
        }

        //osVersion
        riskItem.setOsVersion(device.getOsVersion());

        //deviceBrand
        String deviceBrand = device.getDeviceBrand();
        if (!TextUtils.isEmpty(deviceBrand)) {
            riskItem.setDeviceBrand(deviceBrand);
        } else {
            riskItem.setDeviceBrand("");
        }

        //deviceModel
        String deviceModel = device.getDeviceModel();
        if (!TextUtils.isEmpty(deviceModel)) {
            riskItem.setDeviceModel(deviceModel);
        } else {
            riskItem.setDeviceModel("");
        }

        // The ad id comes from a static DeviceInfo lookup, not from the device instance used
        // above.
        String adId = DeviceInfo.getAdId(context);
        if (!TextUtils.isEmpty(adId)) {
            riskItem.setAdId(adId);
        } else {
            riskItem.setAdId("");
        }

        RiskItem.setCurrent(riskItem);
    }

    /**
     * With isFinish false, this always takes the direct-delivery branch, never the bill query.
     */
    public static void returnMerchant(JSONObject jsObj) {
        returnMerchant(jsObj, false, null);
    }


    public static void returnMerchant(JSONObject json, boolean isFinish, Context context) {
        // When isFinish is true but context is null, the call falls through to direct delivery.
        if (isFinish && context != null) {
            ProgressDialog pd = ProgressDialog.show(context, "", "订单查询中...");
            // On this path the json argument is not used; the bill query task runs with the
            // progress dialog instead.
            new BillQueryTask(context, "", context, pd).execute();
        } else {
            OnResultListener l = GlobalInfo.getListener();
            if (l != null) {
                // The listener is optional. Activities are finished and GlobalInfo is cleared
                // whether or not it exists.
                l.onResult(json);
            }
            SDKActivityManager.getInstance().finishAllActivity();
            GlobalInfo.clear();
        }
    }

    /**
     * Returns null for null, empty or malformed input and logs parse errors, so callers must check
     * for null.
     */
    public static JSONObject strToJSON(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONObject jsObj;
        try {
            jsObj = new JSONObject(
                    str);
        } catch (JSONException e) {
            LogUtil.loge(TAG, "strToJSON" + e.getMessage());
            return null;
        }
        return jsObj;
    }
}
