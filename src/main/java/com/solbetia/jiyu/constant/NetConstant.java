package com.solbetia.jiyu.constant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务器地址与接口路径。设置了系统属性 jiyu.server（如 "http://127.0.0.1:8123/"）时，请求发往该地址。
 */
public class NetConstant {

    public static final String BASE_URL = "https://api.rewards.example/";

    /**
     * The app's own backends, whose scheme and host give way to jiyu.server when it is set.
     */
    private static final Pattern OWN_HOSTS =
            Pattern.compile("^https?://(api\\.rewards\\.example|jobsite\\.example|jiyujob\\.example)(:\\d+)?(/|$)");

    public static String baseUrl() {
        String server = System.getProperty("jiyu.server");
        if (server == null) {
            return BASE_URL;
        }
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * A relative path gets the base address in front; a full address of an own backend is moved
     * to jiyu.server when that is set; any other address stands.
     */
    public static String url(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // Leading slashes are dropped because the base already ends in "/", e.g.
            // "/api/bank/bankList" gives BASE_URL + "api/bank/bankList".
            return baseUrl() + url.replaceFirst("^/+", "");
        }
        Matcher m = OWN_HOSTS.matcher(url);
        if (System.getProperty("jiyu.server") != null && m.find()) {
            return baseUrl() + url.substring(m.end());
        }
        return url;
    }

    //银行卡
    public static final String API_BANK_LIST = "api/bank/bankList";              //开户行列表
    public static final String API_BANK_RESET_DATA = "api/bank/resetData";       //补充开户行信息
    public static final String API_BANK_BINDLIST = "api/bank/bindList";          //已绑定的银行卡
    public static final String API_BANK_TIXIAN = "api/bank/withdraw";            //银行卡提现
    public static final String API_BANK_CHECK_FULL = "api/bank/checkFull";       //查询该卡开户信息是否完整
    public static final String API_BANK_BUY_SMS = "api/bank/buyVipSms";          //银行卡开通会员（短信验证）
    public static final String API_BANK_LL_BUY_VIP = "api/bank/llBuyVip";        //银行卡快捷支付开通会员
    public static final String API_BANK_BUY_VIP_QUERY = "api/bank/buyVipQuery";  //开通会员结果查询
    public static final String API_BANK_BUY_COUPON_SMS = "api/bank/buyCouponSms";     //银行卡购买优惠券（短信验证）
    public static final String API_BANK_LL_BUY_COUPON = "api/bank/llBuyCoupon";       //银行卡快捷支付购买优惠券
    public static final String API_BANK_BUY_COUPON_QUERY = "api/bank/buyCouponQuery"; //购买优惠券结果查询
}
