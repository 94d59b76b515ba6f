/*
 * Shows the signed-in user's own tasks as a paged list with four tabs, and each tab sends a
 * different state number to the task endpoint. All four adapters are built over one shared tasks
 * list. A tab change swaps the RecyclerView's adapter, clears that list, resets paging and loads
 * page one for the new state, and load-more callbacks then fetch later pages into the same list. A
 * profile request fills myInfoData and opens the finished tab if no tab has been picked yet, while
 * a sticky EventBus message can open the doing tab instead. A generation counter drops responses
 * meant for a tab that is no longer shown.
 */
package com.solbetia.jiyu.muser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.adapter.MyTaskDoingAdapter;
import com.solbetia.jiyu.news.adapter.MyTaskFinishAdapter;
import com.solbetia.jiyu.news.adapter.MyTaskPsAdapter;
import com.solbetia.jiyu.news.adapter.MyTaskRefuseAdapter;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.TaskProgressResult;
import com.solbetia.jiyu.news.ui.TaskDetailUI;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTaskActivity extends BaseActivity {

    /**
     * Four indicator views, one per tab; changeTaskSelectedStatus makes the chosen one visible and
     * hides the other three.
     */
    @BindView(R.id.view_task_finished)
    View viewTaskFinished;
    @BindView(R.id.view_task_ps)
    View view_task_ps;
    @BindView(R.id.view_task_doing)
    View viewTaskDoing;
    @BindView(R.id.view_task_unqualified)
    View viewTaskUnqualified;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    private MyTaskPsAdapter myTaskPsAdapter;

    private MyTaskDoingAdapter myTaskDoingAdapter;
    private MyTaskFinishAdapter myTaskFinishAdapter;
    private MyTaskRefuseAdapter myTaskRefuseAdapter;
    /**
     * Single backing list shared by all four adapters; only the adapter currently set on rvTask is
     * notified when rows are added, and a tab change clears the list before reloading.
     */
    private List<TaskProgressResult.TaskProgress.DataBean> tasks = new ArrayList<>();
    /**
     * Next 1-based page to request; getHomeTaskData sends it and advances it at once, and a failed
     * request steps it back so the same page is retried.
     */
    private int page = 1;

    /**
     * Last page number reported by the most recent successful response; 0 means none has arrived
     * since the last tab change, which turns off the end-of-list check.
     */
    private int lastPage;
    /** Advanced on every tab change so responses to requests made for an earlier tab are ignored. */
    private int requestGeneration;
    /**
     * Profile data from api/user/my_data, also handed to the finished-tab adapter; null until that
     * request succeeds.
     */
    public MyInfoResult.MyInfoData myInfoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        initTitle("我的任务");

        UploadUtils.uploadVisitedInfo(11);
        initAdapters();
        // Registered here, once the adapters exist, and unregistered in onDestroy; EventBus throws
        // on a second register, so this must run once per instance.
        EventBus.getDefault().register(this);
        // Called after registration, so a sticky from_makehall event has already selected the
        // doing tab by the time the profile arrives, and getMyInfo then leaves that tab in place.
        getMyInfo();
    }

    /**
     * Creates one adapter per tab over the shared tasks list, binds each to a load-more request
     * with its own state number (0, 1, 3, 4), and gives each the same item-click behaviour.
     */
    private void initAdapters() {
        rvTask.setLayoutManager(new LinearLayoutManager(this));

        myTaskRefuseAdapter = new MyTaskRefuseAdapter(R.layout.app_my_task_refuse_item, tasks);
        myTaskDoingAdapter = new MyTaskDoingAdapter(R.layout.app_my_task_doing_item, tasks);
        myTaskFinishAdapter = new MyTaskFinishAdapter(R.layout.app_my_task_finish_item, tasks);
        myTaskPsAdapter = new MyTaskPsAdapter(R.layout.app_my_task_ps_item, tasks);
        // Each load-more callback passes its own tab's state, so the next page is fetched for the
        // tab whose adapter is showing.
        myTaskRefuseAdapter.setOnLoadMoreListener(() -> getHomeTaskData(0), rvTask);
        myTaskDoingAdapter.setOnLoadMoreListener(() -> getHomeTaskData(1), rvTask);
        myTaskFinishAdapter.setOnLoadMoreListener(() -> getHomeTaskData(3), rvTask);
        myTaskPsAdapter.setOnLoadMoreListener(() -> getHomeTaskData(4), rvTask);
        myTaskRefuseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TaskDetailUI.class);
                // position indexes straight into the shared list, which holds the rows of the
                // shown tab, and that row's id goes to TaskDetailUI under the task_id key.
                intent.putExtra("task_id", tasks.get(position).getId());
                startActivity(intent);
            }
        });

        myTaskDoingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TaskDetailUI.class);
                intent.putExtra("task_id", tasks.get(position).getId());
                startActivity(intent);
            }
        });

        myTaskFinishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TaskDetailUI.class);
                intent.putExtra("task_id", tasks.get(position).getId());
                startActivity(intent);
            }
        });

        myTaskPsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TaskDetailUI.class);
                intent.putExtra("task_id", tasks.get(position).getId());
                startActivity(intent);
            }
        });


    }

    @Subscribe(sticky = true)
    public void refreshEvent(MessageEvent event) {
        // The make-hall screen posts this sticky message as it opens this one, to bring the doing
        // tab forward and load it.
        if (event.getMessage().equals("from_makehall")) {
            // Removing the sticky copy keeps it from being delivered again to a later registration
            // of this screen.
            EventBus.getDefault().removeStickyEvent(event);
            changeTaskSelectedStatus(1);
        }
    }

    //获取个人信息
    private void getMyInfo() {
        // Without a stored token no profile request is made, so the finished tab is never opened
        // automatically; getHomeTaskData returns early on the same condition.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", params, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MyInfoResult result = ResultUtils.getData(s, MyInfoResult.class);
                if (result.ok()) {
                    myInfoData = result.getData();

                    // Once the profile is loaded the finished tab opens, unless a tab was chosen
                    // already, and that tab's adapter receives the profile data.
                    if (rvTask.getAdapter() == null) {
                        changeTaskSelectedStatus(3);
                    }
                    myTaskFinishAdapter.setMyInfoData(myInfoData);
                } else {
                    // On a failed result no tab is opened here and myInfoData keeps its previous
                    // value.
                    ToastUtils.showLong(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    @OnClick({R.id.ll_task_finished, R.id.ll_task_ps, R.id.ll_task_doing, R.id.ll_task_unqualified})
    public void onViewClicked(View view) {
        // Maps each tab row to its state number; no row passes state 2.
        switch (view.getId()) {
            case R.id.ll_task_doing:
                changeTaskSelectedStatus(1);
                break;
            case R.id.ll_task_finished:
                changeTaskSelectedStatus(3);
                break;
            case R.id.ll_task_ps:
                changeTaskSelectedStatus(4);
                break;
            case R.id.ll_task_unqualified:
                changeTaskSelectedStatus(0);
                break;
        }
    }

    /**
     * Switches the indicator and adapter for the given state, then resets paging and the shared
     * list and requests page one. Example: tapping the ps row passes 4, shows view_task_ps, sets
     * myTaskPsAdapter and requests page 1 with state 4.
     */
    private void changeTaskSelectedStatus(int status) {
        switch (status) {
            case 0:
                viewTaskFinished.setVisibility(View.INVISIBLE);
                viewTaskDoing.setVisibility(View.INVISIBLE);
                viewTaskUnqualified.setVisibility(View.VISIBLE);
                view_task_ps.setVisibility(View.INVISIBLE);
                rvTask.setAdapter(myTaskRefuseAdapter);
                break;
            case 1:
                viewTaskFinished.setVisibility(View.INVISIBLE);
                viewTaskDoing.setVisibility(View.VISIBLE);
                viewTaskUnqualified.setVisibility(View.INVISIBLE);
                view_task_ps.setVisibility(View.INVISIBLE);
                rvTask.setAdapter(myTaskDoingAdapter);
                break;
            case 3:
                viewTaskFinished.setVisibility(View.VISIBLE);
                viewTaskDoing.setVisibility(View.INVISIBLE);
                viewTaskUnqualified.setVisibility(View.INVISIBLE);
                view_task_ps.setVisibility(View.INVISIBLE);
                rvTask.setAdapter(myTaskFinishAdapter);
                break;
            case 4:
                view_task_ps.setVisibility(View.VISIBLE);
                viewTaskFinished.setVisibility(View.INVISIBLE);
                viewTaskDoing.setVisibility(View.INVISIBLE);
                viewTaskUnqualified.setVisibility(View.INVISIBLE);
                rvTask.setAdapter(myTaskPsAdapter);
                break;
        }


        // These resets must come before the request: page 1 is sent only because page is reset
        // first, and bumping requestGeneration before getHomeTaskData captures it marks any reply
        // still in flight for the previous tab as stale.
        lastPage = 0;
        page = 1;
        requestGeneration++;
        tasks.clear();
        getHomeTaskData(status);
    }

    //获取任务
    private void getHomeTaskData(int status) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // Stops paging once the page to send is past the last page. Example: last_page 3 and three
        // successful loads leave page at 4, so the next load-more call ends the list without a
        // request; while lastPage is 0 this never triggers.
        if (lastPage != 0 && (page > lastPage)) {
            //全部加载完成
            switch (status) {
                case 0:
                    myTaskRefuseAdapter.loadMoreEnd(true);
                    break;
                case 1:
                    myTaskDoingAdapter.loadMoreEnd(true);
                    break;
                case 3:
                    myTaskFinishAdapter.loadMoreEnd(true);
                    break;
                case 4:
                    myTaskPsAdapter.loadMoreEnd(true);
                    break;

            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        // Post-increment sends the current page and advances it immediately, so a second load-more
        // before the reply asks for the following page.
        params.put("page", page++);
        params.put("state", status);
        // Captured now and compared in both callbacks; a tab change in between makes them differ,
        // and the reply is then discarded without touching page, lastPage or the list.
        final int generation = requestGeneration;
        APIUtils.postWithSignature("api/tasks/myTasks", params, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (generation != requestGeneration) {
                    return;
                }
                // A failed result shows its message and the page is asked for again; lastPage and
                // the rows stay as they were.
                TaskProgressResult data = ResultUtils.getData(s, TaskProgressResult.class);
                if (!data.ok()) {
                    ToastUtils.showShort(data.getMsg());
                    page--;
                    ((BaseQuickAdapter) rvTask.getAdapter()).loadMoreFail();
                    return;
                }

                // last_page is refreshed from each successful reply and the rows are appended, so
                // page two extends page one in place.
                lastPage = data.getData().getLast_page();
                tasks.addAll(data.getData().getData());
                // Only the adapter for this request's state is notified; the generation check
                // above makes that the adapter currently on rvTask.
                switch (status) {

                    case 0:
                        myTaskRefuseAdapter.notifyDataSetChanged();
                        myTaskRefuseAdapter.loadMoreComplete();
                        break;
                    case 1:
                        myTaskDoingAdapter.notifyDataSetChanged();
                        myTaskDoingAdapter.loadMoreComplete();
                        break;
                    case 3:
                        myTaskFinishAdapter.notifyDataSetChanged();
                        myTaskFinishAdapter.loadMoreComplete();
                        break;
                    case 4:
                        myTaskPsAdapter.notifyDataSetChanged();
                        myTaskPsAdapter.loadMoreComplete();
                        break;

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (generation == requestGeneration) {
                    // Steps page back so the next load-more retries the page that failed;
                    // loadMoreFail goes to the current adapter, which belongs to this request's
                    // tab because the generation still matches.
                    page--;
                    ((BaseQuickAdapter) rvTask.getAdapter()).loadMoreFail();
                }
            }
        });
    }
}
