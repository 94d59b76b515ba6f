/*
 * Fills each row of a caller-chosen layout from one item. task_title gets getAdnamecut, task_price
 * gets getAvgMoney, and task_icon gets the image at getImgurl through GlideUtils.loadImgeCircle4.
 */
package com.solbetia.jiyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.XianWanData;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class XianWanAdapter extends BaseQuickAdapter<XianWanData.XWBean.XWItem, BaseViewHolder> {
    public XianWanAdapter(int layoutResId, List<XianWanData.XWBean.XWItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XianWanData.XWBean.XWItem item) {
         holder.setText(R.id.task_title, item.getAdnamecut())
                 .setText(R.id.task_price, item.getAvgMoney());
        GlideUtils.loadImgeCircle4( item.getImgurl(), (ImageView) holder.getView(R.id.task_icon));
    }
}
