/*
 * Shows a paged list of category 3 tasks for a logged-in user. It fetches the user's profile to
 * decide whether a task flagged is_vip can be opened, and sends each tap either to the task detail
 * screen or to an upgrade dialog. initView builds the list and then starts the profile request and
 * the first page request; later pages load when the adapter's load-more listener fires. The
 * request callbacks and the adapter share page, lastPage and tempTasks, and the adapter holds that
 * same list instance. A vip_success event refetches the profile, so the check on the next tap uses
 * the new grade.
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

/**
 * 点赞赚
 */
public class HeartMoneyUI extends BaseActivity {

    /**
     * Set by HeartMoneyUI_ViewBinding from the layout, and set to null again when that binding is
     * unbound.
     */
    @BindView(R.id.app_make_app_money_rc1)
    RecyclerView app_make_app_money_rc1;

    /**
     * Built in initRc, so anything that touches the adapter must run after initRc.
     */
    private StyleTaskAdapter everyDayTaskAdapter;
    /**
     * The adapter reads rows from this same list, so each page is appended here and then
     * notifyDataSetChanged refreshes the rows; replacing the list would detach it from the
     * adapter.
     */
    private List<TaskBigStyleResult.TaskBigStyleData.DataBean> tempTasks = new ArrayList<>();
    /**
     * Null until the profile request succeeds; item taps are refused with a toast while it is
     * null.
     */
    private MyInfoResult.MyInfoData myInfoData;
    /**
     * Next page to request, starting at 1; it advances when a request is sent and steps back when
     * that request fails, so the same page is retried.
     */
    private int page = 1;
    /**
     * Last page number reported by the server; 0 means no page has loaded yet, which turns off the
     * end-of-list check.
     */
    private int lastPage;

    @Override
    protected void initView() {
        initTitle("点赞赚");
        initRc();
        // The profile and first-page requests run at the same time, so a tap can arrive before
        // myInfoData is set.
        getMyInfo();
        getHomeTaskData();
        EventBus.getDefault().register(this);
        UploadUtils.uploadVisitedInfo(3);
    }

    private void initRc() {
        everyDayTaskAdapter = new StyleTaskAdapter(R.layout.app_make_app_money_item, tempTasks);
        app_make_app_money_rc1.setLayoutManager(new LinearLayoutManager(this));
        app_make_app_money_rc1.setAdapter(everyDayTaskAdapter);

        everyDayTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes tempTasks directly, because the adapter's rows are this
                // same list.
                TaskBigStyleResult.TaskBigStyleData.DataBean dataBean = tempTasks.get(position);
                if (myInfoData == null) {
                    ToastUtils.showShort("请刷新页面重试！");
                    return;
                }
                // Only is_vip 1 together with grade 0 opens the dialog; for example is_vip 1 with
                // grade 2, or is_vip 0 with any grade, goes straight to the detail screen.
                if (dataBean.getIs_vip() == 1 && myInfoData.getGrade() == 0) {
                    new OpenVipByTaskDialog(HeartMoneyUI.this, new DialogSimpleInterface<String>() {
                        @Override
                        public void onActionDone(String s) {
                            // Confirming the dialog opens OpenVipUI; cancelling leaves the user on
                            // this list.
                            jumpToPage(OpenVipUI.class);
                        }

                        @Override
                        public void onActionCanceled(String s) {

                        }
                    }).show();
                } else {
                    Intent intent = new Intent(HeartMoneyUI.this, TaskDetailUI.class);
                    // TaskDetailUI receives the tapped task's id under the task_id extra.
                    intent.putExtra("task_id", tempTasks.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        // Fires when the list scrolls near its end; the listener is bound to this RecyclerView.
        everyDayTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getHomeTaskData();
            }
        }, app_make_app_money_rc1);
    }

    private void getMyInfo() {
        // With no stored token nothing is requested and myInfoData stays null, so every tap shows
        // the retry toast.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/user/my_data", maps, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyInfoResult myInfoResult = ResultUtils.getData(result, MyInfoResult.class);
                // On a failed response myInfoData keeps its earlier value, which may still be
                // null.
                if (myInfoResult.ok()) {
                    myInfoData = myInfoResult.getData();
                } else ToastUtils.showLong(myInfoResult.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void getHomeTaskData() {
        // Without a token nothing is requested and the adapter's load-more state is left
        // unchanged.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        // Example: if lastPage is 3 and three pages have loaded, page is 4, so loading ends with
        // loadMoreEnd(true). Before the first reply lastPage is 0, so page 1 is always requested.
        if (lastPage != 0 && page > lastPage) {
            everyDayTaskAdapter.loadMoreEnd(true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        // The current page is sent and page advances at once, so a second trigger before the reply
        // asks for the following page.
        params.put("page", page++);
        params.put("category", "3");
        APIUtils.postWithSignature("api/tasks/getTask", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                TaskBigStyleResult taskBigStyleResult = ResultUtils.getData(result, TaskBigStyleResult.class);
                if (taskBigStyleResult.ok()) {
                    // lastPage is refreshed from every successful reply, so a change in the
                    // server's page count is picked up.
                    lastPage = taskBigStyleResult.getData().getLast_page();
                    tempTasks.addAll(taskBigStyleResult.getData().getData());
                    everyDayTaskAdapter.notifyDataSetChanged();
                    everyDayTaskAdapter.loadMoreComplete();
                } else {
                    // Undoes the increment made when the request was sent, so the next load-more
                    // asks for the same page again.
                    page--;
                    everyDayTaskAdapter.loadMoreFail();
                    ToastUtils.showShort(taskBigStyleResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error rolls back page the same way as a failed response.
                page--;
                everyDayTaskAdapter.loadMoreFail();
            }
        });
    }

    @Subscribe
    public void onEventReceipt(EventBusHelper helper) {
        if ("vip_success".equals(helper.getEventName())) {
            getMyInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_make_heart_money_ui;
    }
}
