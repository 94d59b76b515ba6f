/*
 * Holds the SDK's signing and decryption keys and builds the payment and IP-router URLs. Each URL
 * getter goes through host(), so the jiyu.server property, when set, replaces the scheme and host
 * of all three URLs at once, and each URL keeps its own path.
 */
package com.garlevel.base;

/**
 * SDK 配置：服务器地址与密钥。
 * 密钥本应用没有，都留空：要用私钥的签名得 ""，路由应答验不过签。
 */
public class ConfigConstants {
    /** 商户 RSA 私钥：GlobalInfo.getType()==1 用正式的，其余用测试的 */
    public static final String RSA_PRIVATE_KEY = "";
    public static final String RSA_PRIVATE_KEY_TEST = "";
    /** 解密加密应答（"ue1_0_1" 开头）用的商户私钥 */
    private static final String TRADER_PRI_KEY = "";
    /** IP 路由应答的验签密钥 */
    public static final String ROUTER_SIGN_KEY = "";

    public static String getTraderPriKey() {
        return TRADER_PRI_KEY;
    }

    /** 设了系统属性 jiyu.server（如 http://127.0.0.1:8080）就用它换掉地址的协议和主机 */
    private static String host(String def) {
        String server = System.getProperty("jiyu.server");
        // Trailing slashes are stripped before the path is appended, so a property ending in "/"
        // or "//" still gives exactly one slash before securepay/ or iprouter/. An empty property
        // counts as unset.
        return server == null || server.isEmpty() ? def : server.replaceAll("/+$", "");
    }

    /** 支付服务器地址，后面接各任务的 subUrl */
    public static String getServerUrl() {
        return host("https://securepay.example") + "/securepay/";
    }

    public static String getRouterMainUrl() {
        return host("https://iprouter.example") + "/iprouter/main";
    }

    public static String getRouterBackupUrl() {
        return host("https://iprouter-backup.example") + "/iprouter/backup";
    }
}
