/*
 * Renders coupon orders with the name, a struck-through official price, the paid price, the count,
 * an optional image, and a result area whose form depends on the content style. Style 2 shows a QR
 * image and hides the text line. Other styles show text built from the content's one and two
 * values, and missing content shows a waiting message. Tapping the QR image opens a dialog that
 * loads a larger copy of the item's qcode image, and tapping that image or the close view
 * dismisses it.
 */
package com.solbetia.jiyu.ui.adapter;

import android.app.Dialog;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.CouponOrderBean;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.views.web.CustomDialog;

import java.util.List;

public class DiscountOrderAdapter extends BaseQuickAdapter<CouponOrderBean, BaseViewHolder> {
    public DiscountOrderAdapter(int layoutResId, List<CouponOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CouponOrderBean item) {
        helper.setText(R.id.item_discountorder_title_tv, item.getGoods_name())
                .setText(R.id.item_discountorder_content_tv, "官方价" + item.getOfficial_price() + "元")
                .setText(R.id.item_discountorder_price_tv, item.getPrice() + "元")
                .setText(R.id.item_discountorder_num_tv, item.getU_count() + "张");
        // An empty image URL skips the load and clears the image.
        if (!TextUtils.isEmpty(item.getImg()))
            GlideUtils.loadImage(item.getImg(), (ImageView) helper.getView(R.id.item_discountorder_iv));
        else
            ((ImageView) helper.getView(R.id.item_discountorder_iv)).setImageDrawable(null);
        TextView content = helper.getView(R.id.item_discountorder_content_tv);
        // Applied on every bind because row views are reused, so every row's official price
        // appears struck through.
        content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView buttom = helper.getView(R.id.item_discountorder_buttom_tv);
        RelativeLayout ll_qcode = helper.getView(R.id.item_discountorder_qcode_rl);
        ImageView qcode = helper.getView(R.id.item_discountorder_qcode_iv);
        // Visibility is set on every path, so a reused row that last showed another style never
        // displays the wrong area.
        if (null != item.getContent()) {
            // Only style 2 uses the QR area. Style 1 builds text from one, style 3 from one and
            // two, style 4 from one, and any other value shows the waiting text.
            if (2 == item.getContent().getStyle()) {
                buttom.setVisibility(View.GONE);
                ll_qcode.setVisibility(View.VISIBLE);
            } else {
                buttom.setVisibility(View.VISIBLE);
                ll_qcode.setVisibility(View.GONE);
            }
            if (1 == item.getContent().getStyle()) {
                buttom.setText("下载链接：" + item.getContent().getOne());
            } else if (2 == item.getContent().getStyle()) {
                GlideUtils.loadImage(item.getContent().getOne(), qcode);
            } else if (3 == item.getContent().getStyle()) {
                buttom.setText("卡号 " + item.getContent().getOne() + "          密码 " + item.getContent().getTwo());
            } else if (4 == item.getContent().getStyle()) {
                buttom.setText("密码 " + item.getContent().getOne());
            } else {
                buttom.setText("等待返回结果");
            }
        } else {
            buttom.setVisibility(View.VISIBLE);
            buttom.setText("等待返回结果");
            ll_qcode.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so it captures this row's item rather than the
        // item a reused holder showed before.
        qcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPoster(helper.itemView, item.qcode);

            }
        });
    }

    /**
     * Inflates the poster layout without a parent and wraps it in a CustomDialog, passing the
     * numeric arguments as they stand. The dialog is shown first and the image is loaded into it
     * afterwards.
     */
    private void showBigPoster(View v, String qccode) {
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.app_task_detail_step_poster_dialog, null, false);
        ImageView posterIv = view.findViewById(R.id.big_poster);
        ImageView posterClose = view.findViewById(R.id.big_poster_close);
        // Declared final so both click handlers below can dismiss it.
        final Dialog dialog = CustomDialog.getDialog(v.getContext(), view, 1.0, 16, true);
        dialog.show();

        GlideUtils.loadImage(qccode, posterIv);

        posterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        posterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
