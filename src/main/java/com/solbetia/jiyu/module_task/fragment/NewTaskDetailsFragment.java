/*
 * Hosts a single-column list of task steps. The steps arrive as a JSON array in the fragment
 * arguments under "list", are parsed into TaskDetailsStepBean objects in onCreate and are handed
 * to NewTaskDetailsStepAdapter in initView. The fragment registers with the default EventBus when
 * its view is set up and unregisters in onDestroy. While registered, it listens for a
 * nickname-change event that starts a user-info request.
 */
package com.solbetia.jiyu.module_task.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.ResponseBean.UserInfoRep;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.module_task.adapter.NewTaskDetailsStepAdapter;
import com.solbetia.jiyu.module_task.bean.TaskDetailsStepBean;
import com.solbetia.jiyu.utils.API;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewTaskDetailsFragment extends BaseFragment {

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private NewTaskDetailsStepAdapter adapter;
    /**
     * Starts as an empty list so the adapter still gets a non-null list when the fragment has no
     * arguments.
     */
    private List<TaskDetailsStepBean> list = new ArrayList<>();

    private StaggeredGridLayoutManager layoutManager;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle b = getArguments();
        if (b == null) {
            return;
        }
        // This replaces the list object, and the adapter keeps whichever object exists when
        // initView runs. The parse must therefore happen before initView.
        list = JSON.parseArray(b.getString("list"), TaskDetailsStepBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_task_details;
    }

    @Override
    protected void initView(View view) {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        adapter = new NewTaskDetailsStepAdapter(list);
        // One span in vertical orientation lays the steps out as a single column.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(adapter);

    }

    @Subscribe
    public void onEventReceipt(EventBusHelper eventHelper) {
        // Only a successful event named "change_user_nickname" starts the request. Comparing from
        // the literal side keeps a null event name from throwing.
        if ("change_user_nickname".equals(eventHelper.getEventName()) && eventHelper.isSuccess()) {
            API.getUserInfo(new API.OnResultInterface<UserInfoRep>() {
                @Override
                public void success(UserInfoRep result) {

                }

                @Override
                public void failed() {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }
}
