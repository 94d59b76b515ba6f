/*
 * Runs the part-time job search screen: the search button reads the trimmed keyword, posts it with
 * the stored job token, and shows the returned jobs in a vertical list through JobHomeListAdapter.
 * The list field is shared by the adapter setup, the reply handler and the item click. The item
 * click reads the id at the tapped position and opens PTJobDetailsActivity with it as the "job_id"
 * string. When no token is stored, a search does nothing.
 */
package com.solbetia.jiyu.vestbag.job;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.vestbag.job.adapter.JobHomeListAdapter;
import com.solbetia.jiyu.vestbag.job.bean.PTJobBean;
import com.solbetia.jiyu.vestbag.job.bean.PTJobData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：兼职搜索页
 *
 */
public class JobSearchActivity extends BaseActivity{
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.jobsearch_input_et)
    EditText jobsearchInputEt;
    @BindView(R.id.jobsearch_search_tv)
    TextView jobsearchSearchTv;
    @BindView(R.id.jobsearch_rv)
    RecyclerView jobsearchRv;

    private JobHomeListAdapter adapter;
    /**
     * Handed to the adapter in initView, then reassigned to the server's list after each
     * successful search; item clicks index into whichever list the field currently holds.
     */
    private List<PTJobBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_search;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        jobsearchRv.setLayoutManager(manager);

        adapter = new JobHomeListAdapter(R.layout.item_home_job_list, list);
        jobsearchRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a string because PTJobDetailsActivity reads job_id with
                // getString.
                bundle.putString("job_id",list.get(position).getId()+"");
                jumpToPage(PTJobDetailsActivity.class,bundle);
            }
        });

    }

    @OnClick({R.id.ivLeft, R.id.jobsearch_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.jobsearch_search_tv:
                searchByName();
                break;
        }
    }

    //根据名字搜索
    private void searchByName(){
        // Trimmed, so a keyword made only of spaces counts as empty and shows the prompt instead
        // of calling the server.
        String name = jobsearchInputEt.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showToast("请输入搜索内容");
        }else{
            getSearchData(name);
        }
    }


    //兼职搜索接口
    private void getSearchData(final String name) {
        // Returns without any message when no job token is stored, so the shown results stay as
        // they were.
        if (StringUtils.isEmpty(AppSPUtils.userJobToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userJobToken());
        params.put("name", name);
        APIUtils.postUrl("https://jobsite.example/api/parttime/search_name", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                PTJobData data = ResultUtils.getData(response, PTJobData.class);

                // Emptied first, so a failed reply ends with an empty result list rather than the
                // previous results.
                if(list.size()>0){
                    list.clear();
                }
                if (data.ok() && data.getData() != null && data.getData().getData() != null) {
                    list = data.getData().getData();
                } else {
                    showToast(data.getMsg());
                }
                // Runs on both branches, so the adapter always receives the current field, which
                // is empty after a failure.
                adapter.replaceData(list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                showToast(ex.toString());
            }
        });
    }


    public static String stringToUnicode(String string) {

        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {

            // 取出每一个字符
            char c = string.charAt(i);

            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }

        return unicode.toString();
    }
}
