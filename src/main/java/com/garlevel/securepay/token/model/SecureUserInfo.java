/*
 * Static holder of the current user and that user's cards, with getters and no setters here, so
 * every field is null until set from elsewhere. getCards hands out the live list itself, so
 * UnbindTask's remove is seen by every reader.
 */
package com.garlevel.securepay.token.model;

import java.util.List;

/**
 * 当前 SDK 用户：商户号、用户号、用户类型、令牌和绑定的卡（本应用里没有填写它的查询）
 */
public class SecureUserInfo {
    private static String oidPartner;
    private static String userId;
    private static String userType;
    private static TokenInfo tokenInfo;
    private static List<BankCard> cards;

    public static String getOidPartner() {
        return oidPartner;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserType() {
        return userType;
    }

    public static TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public static List<BankCard> getCards() {
        return cards;
    }
}
