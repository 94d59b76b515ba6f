/*
 * onCreate turns the JSON argument into beans before the view exists. initView then hands that
 * list to an inline BaseQuickAdapter, whose convert fills the title and reward texts of each row.
 */
package com.solbetia.jiyu.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.module_task.bean.TaskChargeReturnBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏任务的"充值返现"页：参数 "list" 为 TaskChargeReturnBean 数组的 JSON，每档一行，显示充值说明和返现金额。
 */
public class ChargeReturnFragment extends BaseFragment {

    /**
     * Starts empty, so a fragment created without arguments shows an empty list instead of
     * failing.
     */
    private List<TaskChargeReturnBean> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // Runs in onCreate, which Android calls before the fragment's view is built, so the parsed
        // list is in place before any view code runs.
        list = JSON.parseArray(bundle.getString("list"), TaskChargeReturnBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_details;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rvData = view.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(new BaseQuickAdapter<TaskChargeReturnBean, BaseViewHolder>(R.layout.item_charge_return, list) {
            @Override
            protected void convert(BaseViewHolder helper, TaskChargeReturnBean item) {
                helper.setText(R.id.tv_charge_title, item.getTitle());
                // The reward is placed between the two labels as returned, so a reward of 5 gives
                // "返现5元".
                helper.setText(R.id.tv_charge_reward, "返现" + item.getReward() + "元");
            }
        });
    }
}
