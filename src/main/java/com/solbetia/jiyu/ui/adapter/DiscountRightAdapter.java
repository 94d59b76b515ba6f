/*
 * Shows coupon goods with the name, a price line, a struck-through official price line, and a
 * cover image loaded by URL.
 */
package com.solbetia.jiyu.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.CouponListBean;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class DiscountRightAdapter extends BaseQuickAdapter<CouponListBean.CouponGoodsBean, BaseViewHolder> {

    public DiscountRightAdapter(int layoutResId, List<CouponListBean.CouponGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.CouponGoodsBean item) {
        TextView content = helper.getView(R.id.item_discountright_content_tv);
        // Applied on every bind because row views are reused, so every row's official price
        // appears crossed out.
        content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        content.setText("官方价" + item.getOfficial_price() + "元");
        // Prices are inserted as text without formatting, between a currency sign and unit text.
        helper.setText(R.id.item_discountright_title_tv, item.getName())
                .setText(R.id.item_discountright_price_tv, "￥" + item.getPrice() + "元");
        GlideUtils.loadImage(item.getCover(), (ImageView) helper.getView(R.id.item_discountright_iv));
    }
}
