/*
 * The part-time main screen, holding two views in one layout: a job list, and a container for a
 * MineJobFragment. showPage toggles them by visibility rather than by fragment transactions.
 * initView wires the buttons and the list, adds the fragment, shows the home view, and loads the
 * first page of jobs once with the stored part-time token. Tapping a job opens
 * PTJobDetailsActivity with its id, and the search button opens JobSearchActivity.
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
import com.solbetia.jiyu.vestbag.job.fragment.MineJobFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe：兼职主页：“首页”为兼职列表（点击进详情，顶部进搜索），“我的”为 MineJobFragment
 */
public class JobMainActivity extends BaseActivity implements View.OnClickListener {
    private View homeLl;
    private View mineFl;
    private JobHomeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_main;
    }

    @Override
    protected void initView() {
        homeLl = findViewById(R.id.jobmain_home_ll);
        mineFl = findViewById(R.id.jobmain_mine_fl);
        findViewById(R.id.jobmain_search_tv).setOnClickListener(this);
        findViewById(R.id.jobmain_home_tv).setOnClickListener(this);
        findViewById(R.id.jobmain_mine_tv).setOnClickListener(this);

        RecyclerView rv = findViewById(R.id.jobmain_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobHomeListAdapter(R.layout.item_home_job_list, new ArrayList<>());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("job_id", adapter.getItem(position).getId() + "");
                jumpToPage(PTJobDetailsActivity.class, bundle);
            }
        });

        // The fragment is placed in the mine container, which showPage(false) hides immediately
        // afterwards.
        getSupportFragmentManager().beginTransaction().add(R.id.jobmain_mine_fl, new MineJobFragment()).commit();
        showPage(false);
        getJobListData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jobmain_search_tv:
                jumpToPage(JobSearchActivity.class);
                break;
            case R.id.jobmain_home_tv:
                showPage(false);
                break;
            case R.id.jobmain_mine_tv:
                showPage(true);
                break;
        }
    }

    //切换“首页”与“我的”
    private void showPage(boolean mine) {
        // Exactly one of the two views is visible, and GONE also removes the hidden one from
        // layout. The buttons' selected state follows the same flag.
        homeLl.setVisibility(mine ? View.GONE : View.VISIBLE);
        mineFl.setVisibility(mine ? View.VISIBLE : View.GONE);
        findViewById(R.id.jobmain_home_tv).setSelected(!mine);
        findViewById(R.id.jobmain_mine_tv).setSelected(mine);
    }

    //兼职列表接口（第一页）
    private void getJobListData() {
        Map<String, Object> params = new HashMap<>();
        // The token is the stored part-time token. Only page 1 is requested, and this screen has
        // no load-more.
        params.put("token", AppSPUtils.userJobToken());
        params.put("page", 1);
        APIUtils.postUrl("https://jobsite.example/api/parttime/lists", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                PTJobData data = ResultUtils.getData(response, PTJobData.class);
                if (data.ok() && data.getData() != null && data.getData().getData() != null) {
                    // replaceData swaps in the whole list, so loading again would not duplicate
                    // items.
                    adapter.replaceData(data.getData().getData());
                } else {
                    // When the response is not ok or its data is missing, the server message is
                    // shown and the current list is kept.
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                // A network error leaves the list as it is and only shows a toast.
                showToast("兼职列表获取失败！");
            }
        });
    }
}
