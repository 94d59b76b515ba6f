/*
 * Shows a paged list of tasks from the getTask endpoint (category "1") and gates member-only tasks
 * on the user's grade. initView builds the list and its load-more hook, then fires two independent
 * requests: one caches the user's profile in myInfoData, the other fetches page 1 of tasks.
 * Tapping a row needs that profile, and a vip_success event from EventBus refetches it so a new
 * grade takes effect. The bus registration made in initView is removed in onDestroy.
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
import com.solbetia.jiyu.news.adapter.StyleTaskAdapter;
import com.solbetia.jiyu.news.dialog.OpenVipByTaskDialog;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.TaskBigStyleResult;
import com.solbetia.jiyu.news.util.LogUtils;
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

public class AppMakeMoneyUI extends BaseActivity {

    @BindView(R.id.app_make_app_money_rc1)
    RecyclerView app_make_app_money_rc1;

    private StyleTaskAdapter everyDayTaskAdapter;
    /**
     * Backing list handed to the adapter; pages are appended here, and click positions index
     * straight into it.
     */
    private List<TaskBigStyleResult.TaskBigStyleData.DataBean> tempTasks=new ArrayList<>();
    /**
     * Last page number from the latest reply; 0 means nothing has loaded yet, which turns off the
     * end-of-list check.
     */
    private int lastPage;
    /**
     * Next page to request; it is incremented as each request is built and decremented again when
     * that request fails.
     */
    private int page=1;
    /**
     * Null until the profile request succeeds, and it stays null when there is no token.
     */
    private MyInfoResult.MyInfoData myInfoData;

    @Override
    protected void initView() {

        initTitle("应用赚");
        initRc();
        getMyInfo();
        getHomeTaskData();
        // Registration needs the @Subscribe method below and must be undone in onDestroy, or the
        // default bus keeps a reference to this finished activity.
        EventBus.getDefault().register(this);
        UploadUtils.uploadVisitedInfo(1);
    }

    private void initRc()
    {
        everyDayTaskAdapter = new StyleTaskAdapter(R.layout.app_make_app_money_item,tempTasks);
        app_make_app_money_rc1.setLayoutManager(new LinearLayoutManager(this));
        app_make_app_money_rc1.setAdapter(everyDayTaskAdapter);
        everyDayTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i)
            {
                TaskBigStyleResult.TaskBigStyleData.DataBean bean = tempTasks.get(i);
                // Both requests run at once, so a tap can arrive before the profile; the toast
                // asks for a retry instead of guessing the grade.
                if(myInfoData==null)
                {
                    ToastUtils.showShort("请刷新页面重试！");
                }
                else
                {
                    // Example: is_vip 1 with grade 0 opens the VIP dialog, whose confirm action
                    // goes to OpenVipUI; is_vip 1 with grade 2, or is_vip 0 with any grade, opens
                    // TaskDetailUI.
                    if(bean.getIs_vip() == 1 && myInfoData.getGrade() == 0)
                    {
                        new OpenVipByTaskDialog(AppMakeMoneyUI.this, new DialogSimpleInterface<String>() {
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
                        Intent intent = new Intent(AppMakeMoneyUI.this,TaskDetailUI.class);
                        intent.putExtra("task_id",tempTasks.get(i).getId());
                        startActivity(intent);
                    }
                }
            }
        });

        // Fires when the list is scrolled to its end and asks for the next page through the same
        // method as the first load.
        everyDayTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                getHomeTaskData();
            }
        },app_make_app_money_rc1);
    }

    private void getMyInfo() {

        // Without a stored token, no request is made and myInfoData keeps its current value.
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

    private void getHomeTaskData()
    {
        // Example: with lastPage 3, after pages 1 to 3 have loaded, page is 4, so the adapter is
        // marked finished and no request is sent. Before the first reply, lastPage is 0 and this
        // check is skipped.
        if(lastPage != 0 && page > lastPage)
        {
            everyDayTaskAdapter.loadMoreEnd(true);
            return;
        }
        if (TextUtils.isEmpty(AppSPUtils.userToken()))
        {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        // Posts the current page and advances the counter at once; both failure paths below undo
        // the increment.
        params.put("page",page++);
        params.put("category","1");
        APIUtils.postWithSignature("api/tasks/getTask", params, new APICallback<String>() {

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                // Rolls the counter back so the next load-more retries the same page.
                page--;
                everyDayTaskAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.logJson(s);

                TaskBigStyleResult taskBigStyleResult = ResultUtils.getData(s, TaskBigStyleResult.class);
                if(!taskBigStyleResult.ok())
                {
                    ToastUtils.showShort(taskBigStyleResult.getMsg());
                    page--;
                    everyDayTaskAdapter.loadMoreFail();
                    return;
                }
                // Updated on every successful page, so the end check uses the latest count from
                // the server.
                lastPage = taskBigStyleResult.getData().getLast_page();
                tempTasks.addAll(taskBigStyleResult.getData().getData());
                everyDayTaskAdapter.notifyDataSetChanged();
                everyDayTaskAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * Only vip_success triggers a profile refetch; other event names posted on the bus, such as
     * the red-package ones, are ignored.
     */
    @Subscribe
    public void onEventReceipt(EventBusHelper eventBusHelper)
    {
        if("vip_success".equals(eventBusHelper.getEventName()))
        {
            getMyInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_make_app_money_ui;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
