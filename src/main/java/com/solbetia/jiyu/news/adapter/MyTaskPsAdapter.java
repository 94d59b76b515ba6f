/*
 * Binds task-progress items to rows with an icon, the task name and a "+…元" bonus. It has the same
 * bindings as the in-progress adapter but is used with its own layout.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.TaskProgressResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class MyTaskPsAdapter extends BaseQuickAdapter<TaskProgressResult.TaskProgress.DataBean, BaseViewHolder> {

    public MyTaskPsAdapter(int layoutResId, @Nullable List<TaskProgressResult.TaskProgress.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskProgressResult.TaskProgress.DataBean item) {
        ImageView icon = helper.itemView.findViewById( R.id.task_icon);
        GlideUtils.loadImgeCircle4(item.getImg(), icon);
        helper.setText(R.id.task_name, item.getName());
        // The bonus text is "+" plus insert_bonus plus "元", so 3 shows as "+3元". The layout must
        // define task_price.
        helper.setText(R.id.task_price, "+" + item.getInsert_bonus() + "元");
    }
}
