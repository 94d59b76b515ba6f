/*
 * Binds popular-task items (HomeHotTask.PopularBean.DataBeanX) to a compact row holding an icon, a
 * name and a raw reward. The same item type is also shown by HomeHotTask2Adapter and
 * HotCommendTaskAdapter, each with its own layout and fields.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.HomeHotTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class HomeHotTask1Adapter extends BaseQuickAdapter<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX, BaseViewHolder> {
    public HomeHotTask1Adapter(int layoutResId, @Nullable List<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX item) {
        ImageView icon = helper.itemView.findViewById(R.id.task_icon);
        // The row layout must define task_icon, because the lookup runs on itemView for each bind.
        GlideUtils.loadImgeCircle4(item.getImg(), icon);

        helper.setText(R.id.task_title, item.getName());
        // Unlike the other popular-task adapters, the reward gets no prefix or unit here.
        helper.setText(R.id.task_price, item.getVip_money_reward());
    }
}
