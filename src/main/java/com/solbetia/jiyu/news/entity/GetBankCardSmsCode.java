/*
 * Holds the bank card binding details. The constructor sets all five values once, and they are
 * read through getters; there are no setters. The field names keep their underscore form, and the
 * getters mirror them.
 */
package com.solbetia.jiyu.news.entity;

/**
 * 绑定银行卡弹窗填写的资料：卡号、姓名、身份证号、预留手机号和短信验证码（取验证码时为 null）。
 */
public class GetBankCardSmsCode {
    private String bank_card_no;
    private String name;
    private String idcard;
    private String bank_phone;
    private String code;

    public GetBankCardSmsCode(String bank_card_no, String name, String idcard, String bank_phone, String code) {
        this.bank_card_no = bank_card_no;
        this.name = name;
        this.idcard = idcard;
        this.bank_phone = bank_phone;
        this.code = code;
    }

    public String getBank_card_no() { return bank_card_no; }
    public String getName() { return name; }
    public String getIdcard() { return idcard; }
    public String getBank_phone() { return bank_phone; }
    public String getCode() { return code; }
}
