/*
 * Renders a list of task steps. Each row shows a step number counted from 1, the step's
 * description and, when the step has image URLs, a horizontal nested list of those images built
 * with NewTaskDetailsStepImageAdapter. When the step has no images, the nested list is hidden.
 */
package com.solbetia.jiyu.module_task.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.module_task.bean.TaskDetailsStepBean;

import java.util.List;

public class NewTaskDetailsStepAdapter extends BaseQuickAdapter<TaskDetailsStepBean, BaseViewHolder> {
    public NewTaskDetailsStepAdapter(List<TaskDetailsStepBean> data) {
        super(R.layout.item_new_task_tails_step, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskDetailsStepBean item) {
        Log.d(TAG, "convert: ");
        TextView tvStepNumbers = holder.getView(R.id.tv_step_numbers);
        TextView tvTaskDetails = holder.getView(R.id.tv_task_details);
        RecyclerView rvData = holder.getView(R.id.rv_data);

        List<String> image = item.getImg();
        // The number is the holder's adapter position plus one, so the first row shows 1. It
        // follows list order, not any field of the bean.
        tvStepNumbers.setText(String.valueOf(holder.getAdapterPosition() + 1));
        tvTaskDetails.setText(item.getDesc());
        // Both a null and an empty image list take the else branch and hide the nested list. This
        // also resets the visibility of a recycled row that earlier showed images.
        if (image != null && image.size() != 0) {
            rvData.setVisibility(View.VISIBLE);
            // A new image adapter and layout manager are built on every bind, so a recycled row
            // never keeps the previous step's images.
            NewTaskDetailsStepImageAdapter adapter = new NewTaskDetailsStepImageAdapter(image);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvData.setLayoutManager(layoutManager);
            rvData.setHasFixedSize(false);
            rvData.setAdapter(adapter);
        } else {
            rvData.setVisibility(View.GONE);
        }
    }
}
