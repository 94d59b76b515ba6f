/*
 * Reads device, SIM, locale and app details for risk data through the application context, so
 * holding an instance does not keep an Activity alive. getInstance builds a new object on each
 * call, and every getter reads its value fresh instead of caching it. The model subclass reuses
 * this context and these getters.
 */
package com.garlevel.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备信息（风控数据用）。
 * IMEI、IMSI、SIM 卡序列号自 Android 10 起普通应用读不到，给 ""。
 */
public class DeviceInfo {
    protected final Context context;

    protected DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceInfo getInstance(Context context) {
        return new DeviceInfo(context);
    }

    /** 广告 ID 要 Google Play 服务，本应用没有 */
    public static String getAdId(Context context) {
        return "";
    }

    public String getDeviceId() {
        // ANDROID_ID can be null; getMachineId handles that case.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public String getSimCardId() {
        return "";
    }

    /** 由 ANDROID_ID 算出的 UUID */
    public String getMachineId() {
        // String.valueOf turns a null ID into "null", so a missing ID still yields a fixed UUID.
        // The name-based UUID is always the same for the same ID, and the bytes use the platform
        // default charset.
        return UUID.nameUUIDFromBytes(String.valueOf(getDeviceId()).getBytes()).toString();
    }

    /** 本机第一个非回环 IP（IPv6 带 %网卡名），没有时为 "" */
    public String getNetwork() {
        try {
            // Interfaces and addresses are walked in the order the system returns them, so the
            // result may be IPv4 or IPv6 and can change between calls when networks change.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.loge("DeviceInfo", e.getMessage());
        }
        return "";
    }

    public String getSimCardCarrier() {
        // The carrier name comes from the SIM, not from the network currently in use.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public List<String> getInstalledAppList() {
        List<String> list = new ArrayList<String>();
        // Flag 0 asks for plain package info; from Android 11 the list holds only packages visible
        // to this app.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            list.add(info.packageName);
        }
        return list;
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields an empty string instead of throwing; versionName itself may
            // still be null.
            return "";
        }
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }

    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }
}
