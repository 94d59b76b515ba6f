/*
 * Binds each row of a daily-task list to the task name, a reward line and an icon loaded by URL.
 * BaseQuickAdapter calls convert once for every row it displays.
 */
package com.solbetia.jiyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.HomeEveryDayTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class AutoPollAdapter extends BaseQuickAdapter<HomeEveryDayTaskResult.HomeEveryDayTask, BaseViewHolder> {
    public AutoPollAdapter(int layoutResId, List<HomeEveryDayTaskResult.HomeEveryDayTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEveryDayTaskResult.HomeEveryDayTask item) {
        // The reward value is inserted as returned, without number formatting, between fixed
        // prefix and suffix text.
        helper.setText(R.id.item_autopoll_name_tv, item.getName())
                .setText(R.id.item_autopoll_money_tv, "总奖励" + item.getMoney_reward() + "元");
        GlideUtils.loadImage(item.getImg(), (ImageView) helper.getView(R.id.item_autopoll_icon_iv));
    }
}
