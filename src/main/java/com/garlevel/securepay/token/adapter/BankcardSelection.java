/*
 * Item type that the grid adapter creates for each card.
 */
package com.garlevel.securepay.token.adapter;

import com.garlevel.securepay.token.model.BankCard;

/**
 * 卡面列表里选中的一张卡
 */
public class BankcardSelection extends BankcardItemAdapter {
    public BankcardSelection(BankCard card) {
        super(card);
    }
}
