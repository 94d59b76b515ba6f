/*
 * Shows one flash-sale task list, without paging, and supports pull-to-refresh. initView reports a
 * visit and binds the adapter over oneTasks. It then sends the user info request and the task list
 * request without waiting on either, and hands the user info to the adapter when it arrives. A
 * refresh clears the list and repeats both requests, and every response or error turns the refresh
 * spinner off. A vip_success event on EventBus triggers a new user info request, so the adapter
 * gets the updated record.
 */
package com.solbetia.jiyu.news.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.adapter.RobTaskShowAdapter;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.RobTaskResult;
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

public class RobTaskFragment extends BaseFragment {

    @BindView(R.id.app_rob_task_show_rc)
    RecyclerView app_rob_task_show_rc;


    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    /**
     * The adapter shares oneTasks by reference, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private RobTaskShowAdapter robTaskShowAdapter;
    /**
     * Latest user record; each successful fetch also pushes it into the adapter.
     */
    private MyInfoResult.MyInfoData myInfoData;

    private List<RobTaskResult.RobTaskData> oneTasks = new ArrayList<>();


    @Override
    protected void initView(View view) {

        // Calls uploadVisitedInfo with the fixed value 8 before any data is loaded.
        UploadUtils.uploadVisitedInfo(8);
        // Cleared so that a repeated initView on this instance does not duplicate rows, since
        // getData only appends.
        oneTasks.clear();
        initOne();
        getMyInfo();
        getData();


        // The isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice, for example if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_main), Color.RED, getResources().getColor(R.color.app_main));
        //下来刷新的监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                robTaskShowAdapter.refresh();
                getMyInfo();
                // Clearing before getData makes the fresh response replace the rows rather than
                // add to them.
                oneTasks.clear();
                getData();
            }
        });


    }

    private void initOne() {

        robTaskShowAdapter = new RobTaskShowAdapter(R.layout.app_rob_task_show_item, oneTasks);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        app_rob_task_show_rc.setLayoutManager(linearLayoutManager2);
        app_rob_task_show_rc.setAdapter(robTaskShowAdapter);

    }


    //我的信息
    private void getMyInfo() {
        // Without a stored token nothing is requested.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", params, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Both this callback and getData stop the spinner, so whichever reply arrives
                // first ends it.
                refreshLayout.setRefreshing(false);
                MyInfoResult myInfoResult = ResultUtils.getData(data, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    myInfoData = myInfoResult.getData();
                    // The adapter gets user data only on success; after a failure it keeps
                    // whatever it had before.
                    robTaskShowAdapter.setMyInfoData(myInfoData);
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors stop the spinner too, before the base handler runs.
                refreshLayout.setRefreshing(false);
                super.onError(ex, isOnCallback);
            }
        });
    }


    //获取抢任务界面的数据
    private void getData() {

        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());

        // The whole list arrives in one response, because no page parameter is sent.
        APIUtils.postWithSignature("api/tasks/flashSaleLists", params, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {

                super.onSuccess(data);
                refreshLayout.setRefreshing(false);
                RobTaskResult robTaskResult = ResultUtils.getData(data, RobTaskResult.class);
                if (robTaskResult.ok()) {

                    // Items are appended. The list is cleared before each full load.
                    oneTasks.addAll(robTaskResult.getData());
                    robTaskShowAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showLong(robTaskResult.getMsg());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                refreshLayout.setRefreshing(false);
                super.onError(ex, isOnCallback);
            }
        });

    }


    /**
     * EventBus delivers this; a vip_success event refetches user info, so both this fragment and
     * the adapter hold the updated record.
     */
    @Subscribe
    public void onEventReceipt(EventBusHelper helper) {
        if ("vip_success".equals(helper.getEventName())) {
            getMyInfo();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration lasts until the fragment itself is destroyed, not only its view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rob_task_fragment;
    }
}
