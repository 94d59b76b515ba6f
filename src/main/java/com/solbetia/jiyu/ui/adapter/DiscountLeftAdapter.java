/*
 * Draws a column of category names in which the selected item is highlighted and the others get a
 * background chosen by their bgType. Selection and shape both come from each DismainBean, so
 * callers change the highlight by updating isSelect and refreshing.
 */
package com.solbetia.jiyu.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.DismainBean;

import java.util.List;

public class DiscountLeftAdapter extends BaseQuickAdapter<DismainBean, BaseViewHolder> {
    /**
     * The same list that is passed to the base class, also kept here.
     */
    List<DismainBean> data;
    int nowSelect;

    public DiscountLeftAdapter(int layoutResId, List<DismainBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DismainBean item) {
        TextView name = helper.getView(R.id.item_discountleft_tv);
        if (item.isSelect()) {
            name.setTextColor(mContext.getResources().getColor(R.color.CS_F53C17));
            name.setBackgroundColor(mContext.getResources().getColor(R.color.app_bg));
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.CS_4D4D4D));
            // "up" and "down" select the rounded drawables, and any other value gets a plain white
            // background. getBgType must not return null, since equals is called on it.
            if (item.getBgType().equals("up")) {
                name.setBackground(mContext.getResources().getDrawable(R.drawable.discount_left_up_8dp));
            } else if (item.getBgType().equals("down")) {
                name.setBackground(mContext.getResources().getDrawable(R.drawable.discount_left_down_8dp));
            } else {
                name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
        helper.setText(R.id.item_discountleft_tv, item.getGoods_type_name());
    }

    /**
     * Returns the index of the last selected item, or 0 when none is selected or the list is
     * empty. For example, with items 1 and 3 selected it returns 3.
     */
    private int getNowSelect(List<DismainBean> list) {
        int nowSelect = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                nowSelect = i;
            }
        }
        return nowSelect;
    }
}
