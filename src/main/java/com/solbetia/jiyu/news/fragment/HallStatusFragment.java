/*
 * Shows one paged task list inside a hall screen, and the status argument given to getInstance
 * picks which list. initView reads that argument, and getData routes it either to a category task
 * list through getNormal or to the user's in-progress list through getProgress. Each path binds
 * its own adapter to the single RecyclerView and loads page one. Both paths share the page and
 * lastPage counters: each request sends the current page and advances it, a failure steps it back,
 * and load-more stops once page passes the server's last page. The category path also fetches user
 * info to gate VIP tasks, and listens on EventBus to refresh that info.
 */
package com.solbetia.jiyu.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.adapter.StyleTaskAdapter;
import com.solbetia.jiyu.news.adapter.TaskProgressAdapter;
import com.solbetia.jiyu.news.dialog.OpenVipByTaskDialog;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.TaskBigStyleResult;
import com.solbetia.jiyu.news.result.TaskProgressResult;
import com.solbetia.jiyu.news.ui.OpenVipUI;
import com.solbetia.jiyu.news.ui.TaskDetailUI;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HallStatusFragment extends BaseFragment {

    /**
     * The one list view that both display modes reuse; the paired binding class fills it from
     * R.id.task_rc.
     */
    @BindView(R.id.task_rc)
    RecyclerView app_make_app_money_rc1;

    /**
     * Rows of the in-progress list; it grows by one page on each successful myTasks response and
     * is never cleared here.
     */
    private List<TaskProgressResult.TaskProgress.DataBean> hot2TaskList = new ArrayList<>();
    /**
     * Rows of the category list, appended page by page from getTask responses; the click handler
     * indexes into it by adapter position.
     */
    private List<TaskBigStyleResult.TaskBigStyleData.DataBean> tempTasks = new ArrayList<>();

    private StyleTaskAdapter everyDayTaskAdapter;
    private TaskProgressAdapter taskProgressAdapter;

    /**
     * User record from my_data; it stays null until that request succeeds, and clicks in the
     * category list open nothing while it is null.
     */
    private MyInfoResult.MyInfoData myInfoData;
    private int status;
    /**
     * Last page number the server reported; 0 means no page has loaded yet, so the end-of-list
     * check is skipped.
     */
    private int lastPage;
    /**
     * Next page to request, starting at 1; both loaders use it, but each instance runs only one of
     * them.
     */
    private int page = 1;
    /**
     * Category sent with getTask, kept in a field so load-more requests reuse the same value.
     */
    private int category;

    /**
     * Puts status into the fragment arguments, where initView reads it back and where the
     * framework keeps it when the fragment is recreated.
     */
    public static HallStatusFragment getInstance(int status) {

        HallStatusFragment hallStatusFragment = new HallStatusFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("status", status);
        hallStatusFragment.setArguments(bundle);
        return hallStatusFragment;
    }

    @Override
    protected void initView(View view) {

        Bundle bundle = getArguments();

        // Without arguments nothing loads, and the list never gets an adapter.
        if (bundle != null) {
            status = bundle.getInt("status");
            getData(status);
        }

    }

    private void getData(int status) {
        // Maps status to a request: 0 and 1 pass through as the category, 2 becomes category 3, 4
        // becomes category 2, and 5 shows the in-progress list; any other status, such as 3, loads
        // nothing.
        switch (status) {
            case 0:
                getNormal(0);
                break;
            case 1:
                getNormal(1);
                break;
            case 2:
                getNormal(3);
                break;
            case 4:
                getNormal(2);
                break;
            case 5:
                getProgress();
                break;
        }

    }

    private void getProgress() {
        // The adapter must exist before getProgressTask runs, because that method's end check and
        // callbacks call taskProgressAdapter.
        initHotTask2();
        getProgressTask();
    }

    private void initHotTask2() {

        taskProgressAdapter = new TaskProgressAdapter(R.layout.app_my_progress_item, hot2TaskList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        app_make_app_money_rc1.setLayoutManager(linearLayoutManager2);
        app_make_app_money_rc1.setAdapter(taskProgressAdapter);
        // A tap opens the task detail screen and passes the tapped row's id as task_id.
        taskProgressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                TaskProgressResult.TaskProgress.DataBean dataBean = hot2TaskList.get(position);
                Intent intent = new Intent(getActivity(), TaskDetailUI.class);
                intent.putExtra("task_id",dataBean.getId());
                startActivity(intent);
            }
        });


        // Load-more reuses getProgressTask, which fetches whatever page the counter now holds.
        taskProgressAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getProgressTask();
            }
        }, app_make_app_money_rc1);


    }


    private void getProgressTask() {

        // Without a stored user token no request is sent, and the adapter's load-more state is
        // left as it is.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        // Once a response has set lastPage, loading stops when page has passed it: with last_page
        // 2, pages 1 and 2 load, page becomes 3, and the next scroll ends load-more instead of
        // sending a request.
        if (lastPage != 0) {
            if (page > lastPage) {
                taskProgressAdapter.loadMoreEnd(true);
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        // The post-increment sends the current page and advances the counter before any reply
        // arrives; the failure paths undo it with page--.
        params.put("page", page++);
        params.put("state", 1);

        APIUtils.postWithSignature("api/tasks/myTasks", params, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {

                TaskProgressResult taskProgressResult = ResultUtils.getData(data, TaskProgressResult.class);

                // A reply that is not ok shows the server message, rolls page back so the same
                // page is retried, and marks load-more as failed.
                if (!taskProgressResult.ok()) {
                    ToastUtils.showShort(taskProgressResult.getMsg());
                    page--;
                    taskProgressAdapter.loadMoreFail();
                    return;
                }

                // lastPage is overwritten on every success, so a changed page count from the
                // server applies to the next check.
                lastPage = taskProgressResult.getData().getLast_page();

                hot2TaskList.addAll(taskProgressResult.getData().getData());

                // After appending, the whole list is redrawn, and loadMoreComplete lets further
                // scrolling request the next page.
                taskProgressAdapter.notifyDataSetChanged();
                taskProgressAdapter.loadMoreComplete();


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Errors also roll page back, so a retry asks for the same page again.
                page--;
                taskProgressAdapter.loadMoreFail();
            }
        });

    }

    private void getNormal(int category) {
        // category is stored first because the load-more listener set up in initRc reads this
        // field.
        this.category = category;
        initRc();
        getMyInfo();
        getHomeTaskData(category);
        // Only this path registers for events, so that VIP upgrades can refresh myInfoData.
        EventBus.getDefault().register(this);
    }

    private void initRc() {

        // The adapter wraps tempTasks directly, so appending to the list and notifying is enough
        // to show new rows.
        everyDayTaskAdapter = new StyleTaskAdapter(R.layout.app_make_app_money_item, tempTasks);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        app_make_app_money_rc1.setLayoutManager(linearLayoutManager);
        app_make_app_money_rc1.setAdapter(everyDayTaskAdapter);

        everyDayTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                TaskBigStyleResult.TaskBigStyleData.DataBean dataBean = tempTasks.get(position);
                // The VIP check below needs the user's grade, so without user info a tap only
                // shows a toast asking the user to refresh.
                if (myInfoData == null) {
                    ToastUtils.showShort("请刷新页面重试！");
                    return;
                }
                // A task with is_vip 1, tapped by a user with grade 0, opens the upgrade dialog
                // instead of the detail page; confirming goes to OpenVipUI and cancelling does
                // nothing.
                if (dataBean.getIs_vip() == 1 && myInfoData.getGrade() == 0) {
                    OpenVipByTaskDialog openVipByTaskDialog = new OpenVipByTaskDialog(getActivity(), new DialogSimpleInterface<String>() {
                        @Override
                        public void onActionDone(String s) {
                            jumpToPage(OpenVipUI.class);
                        }

                        @Override
                        public void onActionCanceled(String s) {

                        }
                    });
                    openVipByTaskDialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), TaskDetailUI.class);
                    intent.putExtra("task_id", tempTasks.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        everyDayTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getHomeTaskData(category);
            }
        }, app_make_app_money_rc1);

    }

    /**
     * Fetches the user record into myInfoData; on failure the previous value, which may be null,
     * stays and the message is shown.
     */
    private void getMyInfo() {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", params, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                MyInfoResult myInfoResult = ResultUtils.getData(data, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    myInfoData = myInfoResult.getData();
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void getHomeTaskData(int category) {

        // The same end-of-list check as getProgressTask, but it runs before the token check, so a
        // finished list ends load-more even without a token.
        if (lastPage != 0) {
            if (page > lastPage) {
                everyDayTaskAdapter.loadMoreEnd(true);
                return;
            }
        }
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("token", AppSPUtils.userToken());
        // The same post-increment and rollback scheme as the progress list: a failed request for
        // page 2 leaves page at 2 for the retry.
        params.put("page", page++);
        params.put("category", category);


        APIUtils.postWithSignature("api/tasks/getTask", params, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {

                TaskBigStyleResult taskBigStyleResult = ResultUtils.getData(data, TaskBigStyleResult.class);

                if (!taskBigStyleResult.ok()) {
                    ToastUtils.showShort(taskBigStyleResult.getMsg());
                    page--;
                    everyDayTaskAdapter.loadMoreFail();
                    return;
                }
                // lastPage is set before the rows are appended, so the next load-more request
                // checks against the newest page count.
                lastPage = taskBigStyleResult.getData().getLast_page();
                tempTasks.addAll(taskBigStyleResult.getData().getData());
                everyDayTaskAdapter.notifyDataSetChanged();
                everyDayTaskAdapter.loadMoreComplete();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                page--;
                everyDayTaskAdapter.loadMoreFail();
            }
        });

    }


    /**
     * 透传的回调
     */
    @Subscribe
    public void onEventReceipt(EventBusHelper helper) {
        // Only vip_success is handled; refetching user info updates the grade, so VIP tasks open
        // directly after an upgrade.
        if ("vip_success".equals(helper.getEventName())) {
            getMyInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("销毁啦！！！！！！！！！！！！！");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.log("onDestroyView onDestroyView " + status);
        // Unregisters when the view is torn down, which matches the registration made while the
        // category list is being built.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hall_status_child_fragment;
    }
}
