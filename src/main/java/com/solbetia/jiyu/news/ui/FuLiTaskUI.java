/*
 * Shows a paged list of brand-welfare tasks from the getLevel endpoint (tag "2"), using the same
 * member gate and paging scheme as AppMakeMoneyUI. initView sets up the list, then requests the
 * user's profile and page 1 in parallel. The profile decides whether a tapped task opens the VIP
 * dialog or TaskDetailUI. A vip_success event from EventBus refetches the profile, and the bus
 * registration made in initView is removed in onDestroy.
 */
package com.solbetia.jiyu.news.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.adapter.FuLiTaskAdapter;
import com.solbetia.jiyu.news.dialog.OpenVipByTaskDialog;
import com.solbetia.jiyu.news.result.FuLiTaskResult;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FuLiTaskUI extends BaseActivity {

    @BindView(R.id.app_progress_task_rc)
    RecyclerView app_progress_task_rc;

    private FuLiTaskAdapter fuLiTaskAdapter;
    /**
     * Adapter's backing list; each successful page is appended, and rows are looked up here by
     * click position.
     */
    private List<FuLiTaskResult.FuLiTaskData.DataBean> hot2TaskList = new ArrayList<>();
    /**
     * Stays 0 until the first page arrives, which leaves the end-of-list check off.
     */
    private int lastPage;
    /**
     * Advanced when a request is built and rolled back when it fails, so a failed page is asked
     * for again.
     */
    private int page = 1;
    /**
     * Null until the profile request succeeds; until then, taps only show a retry toast.
     */
    private MyInfoResult.MyInfoData myInfoData;

    @Override
    protected void initView() {

        initTitle("品牌福利");
        initHotTask2();
        getMyInfo();
        getHomeTaskData();
        // Paired with unregister in onDestroy; the bus accepts this object only because
        // onEventReceipt carries @Subscribe.
        EventBus.getDefault().register(this);
        UploadUtils.uploadVisitedInfo(4);
    }

    private void initHotTask2() {
        fuLiTaskAdapter = new FuLiTaskAdapter(R.layout.app_home_fuli_item, hot2TaskList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        app_progress_task_rc.setLayoutManager(linearLayoutManager);
        app_progress_task_rc.setAdapter(fuLiTaskAdapter);
        fuLiTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                FuLiTaskResult.FuLiTaskData.DataBean bean = hot2TaskList.get(i);
                if(myInfoData==null)
                {
                    ToastUtils.showShort("请刷新页面重试！");
                }
                else if(bean.getIs_vip() == 1 && myInfoData.getGrade() == 0)
                {
                    new OpenVipByTaskDialog(FuLiTaskUI.this, new DialogSimpleInterface<String>() {
                        @Override
                        public void onActionDone(String o)
                        {
                            jumpToPage(OpenVipUI.class);
                        }

                        @Override
                        public void onActionCanceled(String o) {

                        }
                    }).show();
                }
                else
                {
                    Intent intent = new Intent(FuLiTaskUI.this,TaskDetailUI.class);
                    intent.putExtra("task_id",bean.getId());
                    startActivity(intent);
                }
            }
        });

        // Called when the list reaches its end; fetches the next page.
        fuLiTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getHomeTaskData();
            }
        }, app_progress_task_rc);
    }

    private void getMyInfo() {

        // No token means no request, so no profile is loaded.
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", params, new APICallback<String>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);

            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                MyInfoResult myInfoResult = ResultUtils.getData(s, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    myInfoData = myInfoResult.getData();
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }
        });
    }


    private void getHomeTaskData() {

        // Unlike AppMakeMoneyUI, the token check comes first, so without a token even the
        // end-of-list marker is never set.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // Example: with lastPage 2 and two pages loaded, page is 3, so paging ends without a
        // request.
        if (lastPage != 0 && page > lastPage) {
            fuLiTaskAdapter.loadMoreEnd(true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        // Sends the current page and moves the counter on immediately.
        params.put("page", page++);
        params.put("tag", "2");
        APIUtils.postWithSignature("api/tasks/getLevel", params, new APICallback<String>() {

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                // Undoes the increment so the same page is retried on the next load-more.
                page--;
                fuLiTaskAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String s) {

                FuLiTaskResult moneyTransformTaskResult = ResultUtils.getData(s, FuLiTaskResult.class);
                // A reply that is not ok is handled like a network failure: the message is shown,
                // the page is rolled back and load-more is marked failed.
                if (!moneyTransformTaskResult.ok()) {
                    ToastUtils.showShort(moneyTransformTaskResult.getMsg());
                    page--;
                    fuLiTaskAdapter.loadMoreFail();
                    return;
                }
                // Appends to the adapter's own list, then notifies the adapter and closes the
                // loading state.
                lastPage = moneyTransformTaskResult.getData().getLast_page();
                hot2TaskList.addAll(moneyTransformTaskResult.getData().getData());
                fuLiTaskAdapter.notifyDataSetChanged();
                fuLiTaskAdapter.loadMoreComplete();
            }
        });
    }

    @Subscribe
    public void onEventReceipt(EventBusHelper eventBusHelper)
    {
        // Only vip_success matters here; other names on the bus are dropped.
        if("vip_success".equals(eventBusHelper.getEventName()))
        {
            getMyInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fuli_task_ui;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
