/*
 * Wrapper holding one BankCard as a row of a card list.
 */
package com.garlevel.securepay.token.adapter;

import com.garlevel.securepay.token.model.BankCard;

/**
 * 卡列表的一项
 */
public class BankcardItemAdapter {
    public final BankCard card;

    public BankcardItemAdapter(BankCard card) {
        this.card = card;
    }
}
