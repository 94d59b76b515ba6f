/*
 * Shows the user's system messages in a vertical single-column list. initView sets up the adapter
 * and calls freshData. freshData runs only when a token is saved: it posts page 1 to
 * api/message/show, parses the inner data array into beans and hands the new list to the adapter.
 */
package com.solbetia.jiyu.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.SystemMessageAdapter;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.SystemMessageBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    private SystemMessageAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Starts empty for the adapter and is replaced by the parsed list after each successful load.
     */
    private List<SystemMessageBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        initTitle("消息");
        adapter = new SystemMessageAdapter(list);
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(adapter);
        freshData();
    }


    //拉取数据
    private void freshData() {
        // Without a saved token nothing is requested, and the list stays empty with no message.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        // Only the first page is requested; no later pages are loaded here.
        map.put("page", 1);

        APIUtils.postWithSignature("api/message/show", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (APIResultDataParseUtils.isSuccess(s)) {
                    // A successful response whose data object is missing is treated as a failure.
                    JSONObject jsonObject = APIResultDataParseUtils.getData(s);
                    if (jsonObject == null) {
                        ToastUtils.showLong("数据拉取失败");
                        return;
                    }
                    APIResultDataParseUtils.COVERT<SystemMessageBean> convert = new APIResultDataParseUtils.COVERT<>(s);
                    // The message array sits in a data field inside the response's data object.
                    JSONArray messageArray = jsonObject.getJSONArray("data");
                    list = convert.toListByArray(SystemMessageBean.class, messageArray);
                    updateListData();
                } else {
                    ToastUtils.showLong("数据拉取失败");
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // Errors get only the base handling; no toast is shown here.
                super.onError(e, isOnCallback);

            }
        });
    }

    private void updateListData() {
        // Passes the replaced field to the adapter, so it must run after list is reassigned.
        adapter.setNewData(list);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }
}
