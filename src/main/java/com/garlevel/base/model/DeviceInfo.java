/*
 * Singleton view of the device for the request's basic settings, built on the base DeviceInfo.
 * init replaces the instance with one built from the given context, and getInstance returns null
 * until init has run. Most getters rename or pass through base getters or Build fields, and a few
 * return fixed empty strings.
 */
package com.garlevel.base.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 请求报文 basicSettingDomain 里的设备信息（BaseTask.getBaseItem），SDK 任务开始时 init。
 * MAC、经纬度、基站要的权限本 SDK 不申请，给 ""。
 */
public class DeviceInfo extends com.garlevel.base.util.DeviceInfo {
    private static DeviceInfo instance;

    private DeviceInfo(Context context) {
        super(context);
    }

    public static void init(Context context) {
        // Each init builds a new instance, so a later call replaces the earlier one for every
        // reader.
        instance = new DeviceInfo(context);
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getMac() {
        return "";
    }

    public String getLatitude() {
        return "";
    }

    public String getLongitude() {
        return "";
    }

    public String getStationInfo() {
        return "";
    }

    public String getPackageName() {
        return getAppPackageName();
    }

    public String getScreen() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height in pixels joined by "*", for example 1080*2340; the two values follow
        // the current orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getOsModel() {
        return getDeviceModel();
    }

    public int getOsSdk() {
        return Build.VERSION.SDK_INT;
    }

    public String getOsRelease() {
        return getOsVersion();
    }

    public String getNetWork() {
        return getNetwork();
    }

    /** 当前网络类型（WIFI、MOBILE），没有网络时为 null */
    public String getNetType() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only the active network is used, so with no connection this returns null rather than an
        // empty string.
        return info == null ? null : info.getTypeName();
    }
}
