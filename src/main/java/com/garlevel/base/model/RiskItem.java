/*
 * Write-only holder for risk-control data: one instance is filled through the setters and
 * published with setCurrent, which keeps it in a static field that later readers share. Every
 * field stays null until its setter runs.
 */
package com.garlevel.base.model;

import java.util.List;

/**
 * 风控数据，由 BaseUtil.initRiskItem 填好后 setCurrent
 */
public class RiskItem {
    /**
     * Only the last item passed to setCurrent is kept; a new one replaces it for every reader, and
     * passing null clears it.
     */
    private static RiskItem current;
    private String deviceId, imei, imsi, machineId, network, simCardId, simCardCarrier, language, timeZone,
            locale, appVersion, appPackageName, appName, osVersion, deviceBrand, deviceModel, adId;
    private List<String> installedAppList;

    public static void setCurrent(RiskItem item) {
        current = item;
    }

    /**
     * Setters store values exactly as given, with no trimming or null checks, so an empty or null
     * string is kept as it is.
     */
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setImei(String imei) { this.imei = imei; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public void setMachineId(String machineId) { this.machineId = machineId; }
    public void setNetwork(String network) { this.network = network; }
    public void setSimCardId(String simCardId) { this.simCardId = simCardId; }
    public void setSimCardCarrier(String simCardCarrier) { this.simCardCarrier = simCardCarrier; }
    public void setLanguage(String language) { this.language = language; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public void setLocale(String locale) { this.locale = locale; }
    /**
     * The list object passed in is stored by reference, so later changes the caller makes to it
     * show up here too.
     */
    public void setInstalledAppList(List<String> installedAppList) { this.installedAppList = installedAppList; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setDeviceBrand(String deviceBrand) { this.deviceBrand = deviceBrand; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public void setAdId(String adId) { this.adId = adId; }
}
