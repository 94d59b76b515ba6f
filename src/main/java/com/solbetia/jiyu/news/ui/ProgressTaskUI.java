/*
 * Lists the user's tasks with state 1 in a paged RecyclerView: the first page loads in initView,
 * and each further page loads when the adapter asks for more, with results appended to
 * hot2TaskList. page holds the next page to request and lastPage the total reported by the server,
 * and together they decide when loading stops. Tapping a row opens TaskDetailUI with that task's
 * id.
 */
package com.solbetia.jiyu.news.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.adapter.TaskProgressAdapter;
import com.solbetia.jiyu.news.result.TaskProgressResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgressTaskUI extends BaseActivity {
    @BindView(R.id.app_progress_task_rc)
    RecyclerView app_progress_task_rc;
    private TaskProgressAdapter taskProgressAdapter;

    /**
     * Backs the adapter; pages are appended to it and it is never cleared.
     */
    private List<TaskProgressResult.TaskProgress.DataBean> hot2TaskList = new ArrayList<>();
    /**
     * Next page to request; it advances when a request is sent and steps back when the request
     * fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * 0 until the first successful response, meaning no limit is known yet.
     */
    private int lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.app_progress_task_ui;
    }

    @Override
    protected void initView() {
        initTitle("进行中");

        // The adapter must exist before getHomeTaskData runs, because that method calls
        // loadMoreEnd, loadMoreComplete or loadMoreFail on it.
        initHotTask2();
        getHomeTaskData();
    }

    private void initHotTask2() {
        taskProgressAdapter = new TaskProgressAdapter(R.layout.app_my_progress_item, hot2TaskList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        app_progress_task_rc.setLayoutManager(layoutManager2);
        app_progress_task_rc.setAdapter(taskProgressAdapter);
        taskProgressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes hot2TaskList directly to find the tapped task.
                TaskProgressResult.TaskProgress.DataBean item = hot2TaskList.get(position);
                Intent intent = new Intent(ProgressTaskUI.this, TaskDetailUI.class);
                intent.putExtra("task_id", item.getId());
                startActivity(intent);
            }
        });
        // Attached to the RecyclerView so that reaching the end of the list requests the next
        // page.
        taskProgressAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getHomeTaskData();
            }
        }, app_progress_task_rc);
    }

    private void getHomeTaskData() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        // Example: with lastPage 3, after pages 1 to 3 page is 4, and 4 > 3 ends loading with
        // loadMoreEnd(true) instead of sending a request.
        if (lastPage != 0 && page > lastPage) {
            taskProgressAdapter.loadMoreEnd(true);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        // Post-increment sends the current page and moves page on: it sends 2 and leaves 3.
        map.put("page", page++);
        map.put("state", 1);
        APIUtils.postWithSignature("api/tasks/myTasks", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                TaskProgressResult data = ResultUtils.getData(response, TaskProgressResult.class);
                if (data.ok()) {
                    // lastPage is refreshed from every response, so a changed total applies to the
                    // next request.
                    lastPage = data.getData().getLast_page();
                    hot2TaskList.addAll(data.getData().getData());
                    //刷新数据
                    taskProgressAdapter.notifyDataSetChanged();
                    taskProgressAdapter.loadMoreComplete();
                } else {
                    // Undoes the increment so a retry requests the failed page again.
                    page--;
                    taskProgressAdapter.loadMoreFail();
                    ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Same rollback as a rejected response, so the failed page is requested again on
                // retry.
                page--;
                taskProgressAdapter.loadMoreFail();
            }
        });
    }
}
