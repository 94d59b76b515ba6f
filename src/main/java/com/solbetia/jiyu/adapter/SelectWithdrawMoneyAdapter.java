/*
 * Shows a set of withdrawal amounts with one highlighted choice tracked by selectedPosition, where
 * a negative amount marks the "其他金额" entry for a custom amount.
 */
package com.solbetia.jiyu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;

import java.util.List;

public class SelectWithdrawMoneyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Index of the highlighted entry. A negative value highlights negative-amount entries instead
     * of a position: with data [10, 20, -1] and -1, only the "其他金额" entry is highlighted.
     */
    private int selectedPosition = 0;

    public SelectWithdrawMoneyAdapter(List<Integer> data) {
        super(R.layout.item_withdraw_selected_money, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        TextView tvData = holder.getView(R.id.tv_data);
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == selectedPosition) {
            tvData.setBackgroundResource(R.drawable.withdraw_select_money_text_selected);
        } else {
            tvData.setBackgroundResource(R.drawable.withdraw_select_money_text_unselected);
        }
        if (item < 0) {
            if (selectedPosition < 0) {
                tvData.setBackgroundResource(R.drawable.withdraw_select_money_text_selected);
            }
            tvData.setText("其他金额");
        } else {
            tvData.setText(item + "元");
        }
    }

    /**
     * Resets the selection to the first entry, so a new list never carries over an index from the
     * old one.
     */
    @Override
    public void setNewData(List<Integer> data) {
        selectedPosition = 0;
        super.setNewData(data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
