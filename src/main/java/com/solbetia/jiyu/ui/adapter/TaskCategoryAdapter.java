/*
 * Lists task categories, one row per entry in the adapter's own copy of the given list; each row
 * holds a title and a nested list. ButterKnife fills the holder's views from the @BindView ids.
 * setData puts a TaskItemAdapter over the whole task list into the nested list.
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

public class TaskCategoryAdapter extends RecyclerView.Adapter<TaskCategoryAdapter.VH> {
    private Context mContext;
    private List<TaskItemBean> mTaskItem = new ArrayList<>();
    public TaskCategoryAdapter(Context context, List<TaskItemBean> list) {
        mContext = context;
        mTaskItem.clear();
        // The list is copied, so later changes to the caller's list are not shown; a null list
        // fails in addAll.
        mTaskItem.addAll(list);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_sign_category, parent, false));
    }
    @Override
    public int getItemCount() {
        return mTaskItem.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

    }

    protected class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.category_title)
        TextView categoryTitle;
        @BindView(R.id.category_data)
        RecyclerView categoryData;

        public VH(View item) {
            super(item);
            // categoryTitle and categoryData stay null until this call fills them from the row
            // view.
            ButterKnife.bind(this, item);
        }

        protected void setData() {
            // VH is an inner class, so this uses the enclosing adapter's context and its full task
            // list, the same list for every row.
            categoryData.setAdapter(new TaskItemAdapter(mContext, mTaskItem));
        }
    }
}
