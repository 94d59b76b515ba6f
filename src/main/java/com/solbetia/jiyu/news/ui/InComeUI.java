/*
 * Lists the logged-in user's income detail records one page at a time. The first page is fetched
 * in initView and later pages through the adapter's load-more callback. The page counter advances
 * when a request is sent and steps back after a failed reply or an error, and lastPage ends
 * loading once every page has been shown.
 */
package com.solbetia.jiyu.news.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.adapter.InComeAdapter;
import com.solbetia.jiyu.news.result.MoneyDetailResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 总收益查询
 */
public class InComeUI extends BaseActivity {

    @BindView(R.id.app_in_come_rc)
    RecyclerView app_in_come_rc;

    /**
     * Shared by reference with inComeAdapter; each page is appended here before the adapter is
     * notified.
     */
    private List<MoneyDetailResult.DataBeanX.MoneyDetailData> inComeBeans = new ArrayList<>();
    private InComeAdapter inComeAdapter;
    /**
     * Next page to send, starting at 1; stepped back on failure so the same page is retried.
     */
    private int page = 1;
    /**
     * Zero until the first successful reply, which keeps the end check below from firing early.
     */
    private int lastPage;

    @Override
    protected void initView() {
        initTitle("总收益明细");

        // Despite its name this only builds the list and its adapter, which the request callbacks
        // use, so it must run before getHomeTaskData.
        getInCome();
        getHomeTaskData();
        UploadUtils.uploadVisitedInfo(15);
    }

    private void getInCome() {
        inComeAdapter = new InComeAdapter(R.layout.app_in_come_item, inComeBeans);
        app_in_come_rc.setLayoutManager(new LinearLayoutManager(this));
        app_in_come_rc.setAdapter(inComeAdapter);

        inComeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getHomeTaskData();
            }
        }, app_in_come_rc);
    }

    private void getHomeTaskData() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        // Example: with lastPage 2 and page 3, the list is ended with loadMoreEnd(true) and no
        // request is sent.
        if (lastPage != 0 && page > lastPage) {
            inComeAdapter.loadMoreEnd(true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        // Sends the current page and advances the counter at once, so an overlapping load-more
        // asks for the next page.
        params.put("page", page++);
        APIUtils.postWithSignature("api/user/total_detail", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                MoneyDetailResult moneyDetailResult = ResultUtils.getData(result, MoneyDetailResult.class);
                if (moneyDetailResult.ok()) {
                    lastPage = moneyDetailResult.getData().getLast_page();
                    inComeBeans.addAll(moneyDetailResult.getData().getData());
                    inComeAdapter.notifyDataSetChanged();
                    inComeAdapter.loadMoreComplete();
                } else {
                    // Undoes the earlier increment so the failed page is requested again on the
                    // next scroll.
                    page--;
                    inComeAdapter.loadMoreFail();
                    ToastUtils.showShort(moneyDetailResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error rolls page back just like a failed reply.
                page--;
                inComeAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_in_come_ui;
    }
}
