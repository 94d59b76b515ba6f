/*
 * Binds game task steps into the same row layout used for ordinary task steps. For each step,
 * convert writes a 1-based number and the description. It then either fills a nested horizontal
 * RecyclerView with that step's image URLs or hides it. The number, text and nested list are all
 * set on every bind.
 */
package com.solbetia.jiyu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.TaskDetailsBean;
import com.solbetia.jiyu.module_task.adapter.NewTaskDetailsStepImageAdapter;

import java.util.List;

/**
 * 游戏任务步骤：序号、说明和横向的步骤图片，与普通任务的步骤行共用布局
 */
public class GameTaskStepAdapter extends BaseQuickAdapter<TaskDetailsBean.TaskStep, BaseViewHolder> {

    public GameTaskStepAdapter(List<TaskDetailsBean.TaskStep> data) {
        super(R.layout.item_new_task_tails_step, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskDetailsBean.TaskStep item) {
        TextView tvStepNumbers = holder.getView(R.id.tv_step_numbers);
        TextView tvTaskDetails = holder.getView(R.id.tv_task_details);
        RecyclerView rvData = holder.getView(R.id.rv_data);

        // Positions start at 0, so the first row shows "1".
        tvStepNumbers.setText(String.valueOf(holder.getAdapterPosition() + 1));
        tvTaskDetails.setText(item.getDesc());
        List<String> image = item.getImg();
        // 行会复用，没有图片时要隐藏
        if (image != null && !image.isEmpty()) {
            rvData.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter on every bind keep a recycled row from showing
            // another step's images.
            rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvData.setAdapter(new NewTaskDetailsStepImageAdapter(image));
        } else {
            // GONE also frees the row's space, unlike INVISIBLE.
            rvData.setVisibility(View.GONE);
        }
    }
}
