/*
 * Lists the part-time jobs recorded for the current job token. The screen builds an empty list,
 * wires row taps to the detail screen and then requests the records once. A good reply replaces
 * the whole list. Any other reply shows the server's message. After either outcome, a hint shows
 * when the list has no rows. A failed request shows a toast and leaves the list and the hint as
 * they were.
 */
package com.solbetia.jiyu.vestbag.job;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.vestbag.job.adapter.JobHomeListAdapter;
import com.solbetia.jiyu.vestbag.job.bean.PTJobData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe：投递记录：看过详情的兼职，最近的在前，点击再进详情
 */
public class JobLookRecordActivity extends BaseActivity {
    private JobHomeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_look_record;
    }

    @Override
    protected void initView() {
        initTitle("投递记录");
        RecyclerView rv = findViewById(R.id.joblookrecord_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so nothing shows until the request answers.
        adapter = new JobHomeListAdapter(R.layout.item_home_job_list, new ArrayList<>());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Bundle bundle = new Bundle();
                // The item is looked up through the adapter field rather than the callback's
                // parameter. Concatenating with an empty string turns the id into the String extra
                // job_id, whatever its numeric type.
                bundle.putString("job_id", adapter.getItem(position).getId() + "");
                jumpToPage(PTJobDetailsActivity.class, bundle);
            }
        });
        // The load runs after the adapter and the click listener are set, so the reply always has
        // an adapter to fill.
        getRecordData();
    }

    private void getRecordData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userJobToken());
        APIUtils.postUrl("https://jiyujob.example/api/parttime/look_record", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                PTJobData data = ResultUtils.getData(response, PTJobData.class);
                // All three levels are checked. An ok reply without the wrapper object, or with a
                // null inner list, takes the else branch and shows the message instead of clearing
                // the list.
                if (data.ok() && data.getData() != null && data.getData().getData() != null) {
                    // replaceData swaps out the whole list rather than appending, so loading again
                    // would not duplicate rows.
                    adapter.replaceData(data.getData().getData());
                } else {
                    showToast(data.getMsg());
                }
                // This runs after both branches. An empty list from the server, or a refused
                // reply, therefore shows the empty hint, while onError leaves the hint untouched.
                findViewById(R.id.joblookrecord_empty_tv).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                showToast("记录获取失败！");
            }
        });
    }
}
