/*
 * Serializable record of one bound bank card, so it can travel in an Intent or Bundle. Only
 * bindMobile can be changed here; the other fields have getters and no setters.
 */
package com.garlevel.securepay.token.model;

import java.io.Serializable;

/**
 * 用户绑定的一张银行卡
 */
public class BankCard implements Serializable {
    /** 签约协议号，解绑时上送 */
    private String noAgree;
    private String bankName;
    private String cardNo;
    private String bindMobile;

    public String getNoAgree() {
        return noAgree;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    /**
     * The only setter, so the bound mobile of a card already in the list can be updated in place.
     */
    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }
}
