/*
 * Response for the bound-card list: code and msg come from CommonData, and data holds one BankBean
 * per card. data stays null if the response has none.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.List;

/**
 * 已绑定的银行卡列表（NetConstant.API_BANK_BINDLIST）。
 */
public class BankCardData extends CommonData {
    private List<BankBean> data;

    public List<BankBean> getData() { return data; }
    public void setData(List<BankBean> data) { this.data = data; }

    public static class BankBean {
        /** 列表里的选中状态，由页面维护，不来自接口 */
        public boolean isSelect;
        /**
         * Separate from bank_card_no; nothing here copies one into the other.
         */
        public String cardNum;
        private int id;
        private String bank_card_no;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getBank_card_no() { return bank_card_no; }
        public void setBank_card_no(String bank_card_no) { this.bank_card_no = bank_card_no; }
    }
}
