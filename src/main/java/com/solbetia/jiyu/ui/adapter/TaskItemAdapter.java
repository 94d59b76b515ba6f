/*
 * Lists tasks from its own copy of the given list, inflating item_task for each entry. Each holder
 * gets its title, progress, subtitle and button views from ButterKnife through the @BindView ids.
 */
package com.solbetia.jiyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.TaskItemBean;

import java.util.ArrayList;
import java.util.List;

public class TaskItemAdapter extends RecyclerView.Adapter<TaskItemAdapter.VH> {
    private Context mContext;
    private List<TaskItemBean> mTaskItem = new ArrayList<>();
    public TaskItemAdapter(Context context, List<TaskItemBean> list) {
        mContext = context;
        mTaskItem.clear();
        // The list is copied, so later changes to the caller's list are not shown; a null list
        // fails in addAll.
        mTaskItem.addAll(list);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_task, parent, false), mContext);
    }
    @Override
    public int getItemCount() {
        return mTaskItem.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

    }

    protected class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.progress)
        TextView progress;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.task_btn)
        TextView taskBtn;

        public VH(View item, Context context) {
            super(item);
            // VH is an inner class, so this writes the enclosing adapter's mContext field,
            // replacing it with the context passed in.
            mContext = context;
            ButterKnife.bind(this, item);
        }
    }
}
