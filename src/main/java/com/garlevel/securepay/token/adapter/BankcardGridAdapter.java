/*
 * Adapter for card faces. It reuses the parent's text rows but gives each row a minimum height
 * that follows the bank-card aspect ratio, and it wraps cards as BankcardSelection.
 */
package com.garlevel.securepay.token.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlevel.securepay.token.model.BankCard;

/**
 * 卡面列表：每张卡按屏宽排成银行卡的长宽比（85.6:54）
 */
public class BankcardGridAdapter extends BankcardAdapter {
    private final int cardHeight;

    public BankcardGridAdapter(Context context, int screenWidth) {
        super(context);
        // The multiplication comes first because 54 / 86 in int math is 0. For example, 1080 × 54
        // = 58320, and 58320 / 86 = 678.
        cardHeight = screenWidth * 54 / 86;
    }

    @Override
    protected BankcardItemAdapter newItem(BankCard card) {
        return new BankcardSelection(card);
    }

    @Override
    public BankcardSelection getCard(int position) {
        // The cast holds because newItem only creates BankcardSelection objects.
        return (BankcardSelection) super.getCard(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setMinimumHeight(cardHeight);
        return view;
    }
}
