/*
 * Shows a task's steps in a single-column vertical list. onCreate parses the "list" argument, a
 * JSON array string, into TaskStep objects with fastjson. initView then hands them to a
 * GameTaskStepAdapter that starts with an empty list.
 */
package com.solbetia.jiyu.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.GameTaskStepAdapter;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.TaskDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class TaskGameFragment extends BaseFragment {
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private GameTaskStepAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Stays an empty list when there are no arguments. initView checks it for null, and in that
     * case leaves the adapter empty.
     */
    private List<TaskDetailsBean.TaskStep> taskSteps = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        taskSteps = JSON.parseArray(bundle.getString("list"), TaskDetailsBean.TaskStep.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_details;
    }

    @Override
    protected void initView(View view) {
        // A staggered grid with one span lays items out like a vertical linear list.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        adapter = new GameTaskStepAdapter(new ArrayList<>());

        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(adapter);

        if (taskSteps == null) {
            Log.d(TAG, "initView: 步骤为空");
            return;
        }
        for (TaskDetailsBean.TaskStep taskStep : taskSteps) {
            Log.d(TAG, "initView: 本步骤" + taskStep);
        }
        // Replaces the adapter's empty initial data with the parsed steps.
        adapter.setNewData(taskSteps);
    }
}
