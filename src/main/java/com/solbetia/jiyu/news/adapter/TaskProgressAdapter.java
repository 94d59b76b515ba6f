/*
 * Binds each task progress entry to a row: the image loaded through GlideUtils.loadImgeCircle4,
 * the name, the title, the reward amount and a count with a label saying how many people have
 * earned.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.TaskProgressResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class TaskProgressAdapter extends BaseQuickAdapter<TaskProgressResult.TaskProgress.DataBean, BaseViewHolder> {


    public TaskProgressAdapter(int layoutResId, List<TaskProgressResult.TaskProgress.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskProgressResult.TaskProgress.DataBean item) {

        ImageView mIcon = helper.itemView.findViewById(R.id.task_icon);

        GlideUtils.loadImgeCircle4(item.getImg(), mIcon);
        helper.setText(R.id.task_name, item.getName());
        helper.setText(R.id.task_desc, item.getTitle());
        // The reward value is appended unformatted after " ¥ ", so "5" shows as " ¥ 5".
        helper.setText(R.id.task_price, " ¥ " + item.getVip_money_reward());
        helper.setText(R.id.task_make_count, item.getRandom_num() + "人已赚");


    }
}
