/*
 * The home tab, showing a job list that grows one page at a time. initView sets up the adapter,
 * disables pull-to-refresh, wires load-more to getYouLikeData and requests the first page. Each
 * successful non-empty response appends its items and advances the page field. Tapping an item
 * opens PTJobDetailsActivity with that job's id, and among the header views only the search box
 * navigates.
 */
package com.solbetia.jiyu.vestbag.ddyz.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.vestbag.job.JobSearchActivity;
import com.solbetia.jiyu.vestbag.job.PTJobDetailsActivity;
import com.solbetia.jiyu.vestbag.job.adapter.JobHomeListAdapter;
import com.solbetia.jiyu.vestbag.job.bean.PTJobData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页：城市、搜索、四个分类入口，下面是“猜你喜欢”的职位列表（上拉加载下一页，点击进详情）
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.fmhome_youlike_rv)
    RecyclerView homeRv;
    @BindView(R.id.fmhome_city_tv)
    TextView fmhomeCityTv;
    @BindView(R.id.fmhome_search_et)
    EditText fmhomeSearchEt;
    @BindView(R.id.fmhome_top_ll)
    LinearLayout fmhomeTopLl;
    @BindView(R.id.fmhome_nearbyjob_tv)
    TextView fmhomeNearbyjobTv;
    @BindView(R.id.fmhome_hiringjob_tv)
    TextView fmhomeHiringjobTv;
    @BindView(R.id.fmhome_brandhiring_tv)
    TextView fmhomeBrandhiringTv;
    @BindView(R.id.fmhome_jobconnect_tv)
    TextView fmhomeJobconnectTv;
    @BindView(R.id.fmhome_youlike_srfl)
    SmartRefreshLayout smartRefreshLayout;

    private JobHomeListAdapter adapter;
    /**
     * The next page to request, starting at 1. It is incremented only after a non-empty page has
     * been appended.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ddyz;
    }

    @Override
    protected void initView(View view) {
        homeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new JobHomeListAdapter(R.layout.item_home_job_list, new ArrayList<>());
        homeRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Bundle bundle = new Bundle();
                // The job id is sent as a string under "job_id" and is taken from the adapter item
                // at the clicked position.
                bundle.putString("job_id", adapter.getItem(position).getId() + "");
                jumpToPage(PTJobDetailsActivity.class, bundle);
            }
        });
        // With refresh disabled the list only grows; nothing here clears it or resets page.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getYouLikeData();
            }
        });
        // This is the initial load; every later page comes from load-more.
        getYouLikeData();
    }

    @OnClick({R.id.fmhome_city_tv, R.id.fmhome_search_et, R.id.fmhome_nearbyjob_tv, R.id.fmhome_hiringjob_tv, R.id.fmhome_brandhiring_tv, R.id.fmhome_jobconnect_tv})
    public void onViewClicked(View view) {
        // 搜索进搜索页；城市与四个分类入口打开什么，代码中没有留下，点击不跳转
        if (view.getId() == R.id.fmhome_search_et) {
            jumpToPage(JobSearchActivity.class);
        }
    }

    //猜你喜欢：职位列表，每次取下一页
    private void getYouLikeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Only the page number is sent; no token is included.
        APIUtils.postUrl("https://jobsite.example/api/parttime/lists", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                // The load-more state is closed at once (a 0 ms delay) before parsing, on success
                // and on error alike.
                smartRefreshLayout.finishLoadMore(0);
                PTJobData data = ResultUtils.getData(response, PTJobData.class);
                // Items are appended only if ok() holds and the nested list is non-empty. For
                // example, if page 3 comes back empty, nothing is added and page stays at 3.
                if (data.ok() && data.getData() != null && data.getData().getData() != null && data.getData().getData().size() > 0) {
                    adapter.addData(data.getData().getData());
                    // page advances only here, so a failed or empty response makes the next
                    // load-more request the same page again.
                    page++;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                // On error only the load-more state is closed, and page keeps its value.
                smartRefreshLayout.finishLoadMore(0);
            }
        });
    }
}
