/*
 * Fills one row per HomeEveryDayTask, using an icon loaded through GlideUtils plus the task name
 * and VIP reward text. BaseQuickAdapter calls convert for each visible item.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.HomeEveryDayTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class EveryDayGoodAdapter extends BaseQuickAdapter<HomeEveryDayTaskResult.HomeEveryDayTask, BaseViewHolder> {
    public EveryDayGoodAdapter(int layoutResId, @Nullable List<HomeEveryDayTaskResult.HomeEveryDayTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEveryDayTaskResult.HomeEveryDayTask item) {
        // The icon is found on the row's own itemView, so the layout must contain task_icon; the
        // image source is the item's img value.
        ImageView icon = helper.itemView.findViewById(R.id.task_icon);
        GlideUtils.loadImgeCircle4(item.getImg(), icon);

        helper.setText(R.id.task_title, item.getName());
        // The reward is shown just as getVip_money_reward returns it, with no currency prefix or
        // unit added.
        helper.setText(R.id.task_price, item.getVip_money_reward());
    }
}
