/*
 * ListView adapter over the user's bound cards. setCards wraps each BankCard through newItem,
 * which subclasses override to pick the item type, and then tells the list to redraw. getView
 * renders each item as a single padded TextView showing bank name, card number and bound mobile.
 */
package com.garlevel.securepay.token.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevel.securepay.token.model.BankCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定卡列表：每行银行名、卡号和预留手机
 */
public class BankcardAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Rebuilt on every setCards call; indexes here match list positions.
     */
    private final List<BankcardItemAdapter> items = new ArrayList<BankcardItemAdapter>();

    public BankcardAdapter(Context context) {
        this.context = context;
    }

    /**
     * An empty list clears the rows; the cards list itself is not kept, only wrappers built from
     * it.
     */
    public void setCards(List<BankCard> cards) {
        items.clear();
        for (BankCard card : cards) {
            items.add(newItem(card));
        }
        // Without this call the ListView keeps showing the previous rows.
        notifyDataSetChanged();
    }

    /**
     * Hook for subclasses; BankcardGridAdapter returns BankcardSelection here.
     */
    protected BankcardItemAdapter newItem(BankCard card) {
        return new BankcardItemAdapter(card);
    }

    public BankcardItemAdapter getCard(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a card is removed the later rows get new ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter creates is a TextView.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        // Padding is in pixels, so it looks smaller on denser screens.
        view.setPadding(32, 32, 32, 32);
        BankCard card = items.get(position).card;
        // A null field prints as "null"; for example, a card with no bound mobile shows "预留手机
        // null".
        view.setText(card.getBankName() + "  " + card.getCardNo() + "\n预留手机 " + card.getBindMobile());
        return view;
    }
}
