/*
 * Lists bank cards, showing each card number and a selection marker whose image follows the item's
 * isSelect flag.
 */
package com.solbetia.jiyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.BankCardData;

import java.util.List;

public class BankbindAdapter extends BaseQuickAdapter<BankCardData.BankBean, BaseViewHolder> {
    public BankbindAdapter(int layoutResId, List<BankCardData.BankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardData.BankBean item) {
        helper.setText(R.id.item_bankbind_cardnum_tv, item.getBank_card_no());
        ImageView select = helper.getView(R.id.item_bankbind_select_iv);
        // Both branches set the image, so a reused row never keeps the previous card's marker. To
        // move the selection, change isSelect on the items and refresh the adapter.
        if (item.isSelect) {
            select.setImageResource(R.mipmap.icon_moren_pre);
        } else {
            select.setImageResource(R.mipmap.icon_moren);
        }
    }
}
