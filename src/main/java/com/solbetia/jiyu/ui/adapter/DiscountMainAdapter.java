/*
 * Shows discount categories as rows with a title, discount text and a cover image loaded by URL. A
 * sub-layout in each row is shown or hidden according to the item's state.
 */
package com.solbetia.jiyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.DismainBean;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class DiscountMainAdapter extends BaseQuickAdapter<DismainBean, BaseViewHolder> {
    public DiscountMainAdapter(int layoutResId, List<DismainBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DismainBean item) {
        helper.setText(R.id.item_discountmain_title_tv, item.getGoods_type_name())
                .setText(R.id.item_discountmain_content_tv, item.getDiscount());
        ImageView icon = helper.getView(R.id.item_discountmain_iv);
        GlideUtils.loadImage(item.getCover(), icon);
        // State 0 hides the sub-layout and any other value shows it. Both branches set visibility,
        // so a reused row never keeps the previous item's setting.
        if (0 == item.getState()) {
            helper.getView(R.id.item_discountmain_ll).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_discountmain_ll).setVisibility(View.VISIBLE);
        }

    }
}
