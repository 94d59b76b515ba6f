/*
 * Singleton that gives the IP-router code its sign key and URLs. It reads ConfigConstants on every
 * call, so a jiyu.server property set later is still picked up.
 */
package com.garlevel.base.iprouter;

import android.net.Uri;

import com.garlevel.base.ConfigConstants;

/**
 * IP 路由的地址与验签密钥
 */
public class IPRouterHelper {
    private static final IPRouterHelper instance = new IPRouterHelper();

    public static IPRouterHelper getInstance() {
        return instance;
    }

    public String getSignKey() {
        return ConfigConstants.ROUTER_SIGN_KEY;
    }

    /** 按 IP 直连检测时放进 Host 头的主机：支付服务器地址的主机 */
    public String getUsedIpRunTime() {
        // The host comes from the payment URL: with jiyu.server unset it is the default payment
        // host, and with the property set it is that server's host. Uri.getHost leaves out the
        // port.
        return Uri.parse(ConfigConstants.getServerUrl()).getHost();
    }

    public String getMainUrl() {
        return ConfigConstants.getRouterMainUrl();
    }

    public String getBackupUrl() {
        return ConfigConstants.getRouterBackupUrl();
    }
}
