/*
 * Holds one bound card's number as a String, which keeps any leading zeros.
 */
package com.solbetia.jiyu.bean.ResponseBean;

/**
 * 已绑定的银行卡，number 为卡号。
 */
public class MyBindBankCardRep {
    private String number;

    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
