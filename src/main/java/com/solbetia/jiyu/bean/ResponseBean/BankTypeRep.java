/*
 * One bindable bank, stored as a display name and a separate code string, both null until set.
 */
package com.solbetia.jiyu.bean.ResponseBean;

/**
 * 可绑定的银行。
 */
public class BankTypeRep {
    private String bank_name;
    private String bank_code;

    public String getBank_name() { return bank_name; }
    public void setBank_name(String bank_name) { this.bank_name = bank_name; }
    public String getBank_code() { return bank_code; }
    public void setBank_code(String bank_code) { this.bank_code = bank_code; }
}
