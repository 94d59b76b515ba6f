/*
 * Binds refused task items to rows holding an icon, the task name and a refusal-reason text.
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

public class MyTaskRefuseAdapter extends BaseQuickAdapter<TaskProgressResult.TaskProgress.DataBean, BaseViewHolder> {

    public MyTaskRefuseAdapter(int layoutResId, @Nullable List<TaskProgressResult.TaskProgress.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskProgressResult.TaskProgress.DataBean item) {
        ImageView icon = helper.itemView.findViewById( R.id.task_icon);
        GlideUtils.loadImgeCircle4(item.getImg(), icon);
        helper.setText(R.id.task_name, item.getName());
        // This line and the next both write task_refuse_reason. The later write wins, so the view
        // ends up showing getError(), not updated_at.
        helper.setText(R.id.task_refuse_reason, item.getUpdated_at());
        helper.setText(R.id.task_refuse_reason, item.getError());
    }
}
