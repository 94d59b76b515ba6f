/*
 * Runs the welfare screen, which fills a scrolling news strip and shows three tasks taken from one
 * randomly chosen task group. Both server requests are sent only when a user token is stored, and
 * each result is parsed in its callback. Tapping a task opens an ad activity for a result, passing
 * that task's URLs as JSON. An OK result, or an EventBus event reporting that the red packet was
 * received, closes the screen. Tapping the change control picks another random group.
 */
package com.solbetia.jiyu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.WelfareScrollNewsBean;
import com.solbetia.jiyu.bean.WelfareTaskBean;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.module_task.activity.SimpleFakeAdsActivity;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.SmoothScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 福利专区
 */
public class WelfareSectionActivity extends BaseActivity {


    @BindView(R.id.ssl_news)
    SmoothScrollLayout sslNews;
    @BindView(R.id.tv_task_title1)
    TextView tvTaskTitle1;
    @BindView(R.id.iv_task_icon1)
    ImageView ivTaskIcon1;
    @BindView(R.id.tv_task_title2)
    TextView tvTaskTitle2;
    @BindView(R.id.iv_task_icon2)
    ImageView ivTaskIcon2;
    @BindView(R.id.tv_task_title3)
    TextView tvTaskTitle3;
    @BindView(R.id.iv_task_icon3)
    ImageView ivTaskIcon3;
    @BindView(R.id.ll_three_task)
    LinearLayout llThreeTask;

    /**
     * Lets onActivityResult match only the results of the task activities started here.
     */
    private final int REQUESTE_CODE = 22;


    private List<WelfareScrollNewsBean> list = new ArrayList<>();
    /**
     * Each inner list is one task group from the server, and only groups with at least three tasks
     * can be displayed.
     */
    private List<List<WelfareTaskBean>> lists = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Index into lists of the group now on screen, which the click handlers use to choose the task
     * URLs.
     */
    private int currentTaskPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_section;
    }

    @Override
    protected void initView() {
        initTitle("福利专区");
        // Registered here and unregistered in onDestroy, so onEventReceipt only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        // The list order pairs title 1 and icon 1 with task index 0 of a group, and so on for the
        // other two.
        textViews.add(tvTaskTitle1);
        textViews.add(tvTaskTitle2);
        textViews.add(tvTaskTitle3);
        imageViews.add(ivTaskIcon1);
        imageViews.add(ivTaskIcon2);
        imageViews.add(ivTaskIcon3);
        getRankingListData();
        refreshData();
    }


    //获取滚动消息
    private void getRankingListData() {
        String userToken = AppSPUtils.userToken();
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", userToken);
        APIUtils.postWithSignature("api/message/getList", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: " + result);
                if (APIResultDataParseUtils.isSuccess(result)) {
                    APIResultDataParseUtils.COVERT covert = new APIResultDataParseUtils.COVERT(result);
                    // Replaces the list with the parsed messages and hands them to the news view
                    // in one step.
                    list = covert.toList(WelfareScrollNewsBean.class);
                    sslNews.setData(list);
                } else {
                    ToastUtils.showLong("拉取滚动消息失败");
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });
    }

    //获取福利专区的三个任务
    private void refreshData() {
        String userToken = AppSPUtils.userToken();
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", userToken);
        APIUtils.postWithSignature("api/task/randTask", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess:  XXX" + result);
                if (APIResultDataParseUtils.isSuccess(result)) {
                    // The data field is an array whose elements are themselves arrays of tasks.
                    JSONArray wholeJsonArray = APIResultDataParseUtils.getJsonArrayData(result);
                    // each element of the result is itself an array of tasks
                    for (JSONArray jsonArray : (Iterable<JSONArray>) (Iterable) wholeJsonArray) {
                        List<WelfareTaskBean> singleArray = jsonArray.toJavaList(WelfareTaskBean.class);
                        // Null or empty groups are skipped, so every stored group has at least one
                        // task.
                        if (singleArray != null && singleArray.size() > 0) {
                            lists.add(singleArray);
                        }
                    }
                    // Called once after all groups have been parsed, so the first pick can draw
                    // from all of them.
                    updateUI();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });
    }

    private void updateUI(){
        if (lists.size() == 0){
            return;
        }
        // Saved so that picking a group that is too small leaves the group already on screen
        // selected.
        int previousPosition = currentTaskPosition;
        getRandomDataPosition();
        Log.d(TAG, "updateUI: " + currentTaskPosition);
        List<WelfareTaskBean> item = lists.get(currentTaskPosition);
        // For example, if the random pick lands on a group of two tasks, the index goes back to
        // its previous value and the views stay unchanged.
        if (item.size() < 3){
            currentTaskPosition = previousPosition;
            return;
        }
        // The loop runs over the three views, so it reads tasks 0, 1 and 2, which the size check
        // above guarantees.
        for (int index = 0; index < textViews.size(); index++){
            textViews.get(index).setText(item.get(index).getTitle());
            GlideUtils.loadImage(item.get(index).getFile(),imageViews.get(index));
        }
        // The task block is made visible only after a full group has been written into it.
        llThreeTask.setVisibility(View.VISIBLE);
    }


    private void getRandomDataPosition(){
        Random rand = new Random();
        for (int i = 0; i < 100; i--) {
            // nextInt(n) returns a value from 0 to n-1, so with four groups the index is 0 to 3,
            // the range check passes on the first pass, and the loop exits at once.
            currentTaskPosition = rand.nextInt(lists.size());
            // 注意n是取不到的
            Log.d(TAG, "getRandomDataPosition: " + currentTaskPosition);
            if (currentTaskPosition < lists.size() && currentTaskPosition >= 0){
                break;
            }
        }
    }

    @Subscribe
    public void onEventReceipt(EventBusHelper event) {
        // Only a successful event with this exact name closes the screen, and other events are
        // ignored.
        if ("two_yuan_red_packet_get_success".equals(event.getEventName()) && event.isSuccess()) {
            this.finish();
        }
    }


    @OnClick({R.id.btn_withdraw,R.id.ll_task1,R.id.ll_task2,R.id.ll_task3,R.id.tv_go1,R.id.tv_go2,R.id.tv_go3,R.id.ll_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw:
                ToastUtils.showLong("任务没有完成不可以提现哦");
                break;
            case R.id.ll_task1:
            case R.id.tv_go1:
                // 获取其他app的ID或者广告url
                Intent intent1 = new Intent(WelfareSectionActivity.this, SimpleFakeAdsActivity.class);
                // Task 1 uses element 0 of the current group, and its URLs are sent as a JSON
                // string under the "data" extra.
                intent1.putExtra("data", JSON.toJSONString(lists.get(currentTaskPosition).get(0).getUrls()));
                startActivityForResult(intent1, REQUESTE_CODE);
                break;
            case R.id.ll_task2:
            case R.id.tv_go2:
                // 广告url
                Intent intent2 = new Intent(WelfareSectionActivity.this, SimpleFakeAdsActivity.class);
                intent2.putExtra("data", JSON.toJSONString(lists.get(currentTaskPosition).get(1).getUrls()));
                startActivityForResult(intent2, REQUESTE_CODE);
                break;
            case R.id.ll_task3:
            case R.id.tv_go3:
                // 广告url
                Intent intent3 = new Intent(WelfareSectionActivity.this, SimpleFakeAdsActivity.class);
                intent3.putExtra("data", JSON.toJSONString(lists.get(currentTaskPosition).get(2).getUrls()));
                startActivityForResult(intent3, REQUESTE_CODE);
                break;
            case R.id.ll_change:
                // This runs another random pick, which can land on the same group again.
                updateUI();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result shows a success toast and closes the screen, and any other result shows the
        // "result" extra only if data was returned.
        if (requestCode == REQUESTE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showShort("红包领取成功！");
                finish();
            } else if (data != null) {
                String ret = data.getStringExtra("result");
                ToastUtils.showShort(ret);
            }
        }
        // The superclass is called after handling, whatever the request code was.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding on to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
