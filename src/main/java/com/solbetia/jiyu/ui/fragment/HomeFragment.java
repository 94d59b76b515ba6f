/*
 * Builds the home tab: a banner carousel, a scrolling notice strip, a four-item daily picks grid,
 * a hot-task grid with a paged hot-task list under it, a third-party ad grid, and a countdown for
 * the current grab-task session. Each section fills itself through a signed POST made by APIUtils,
 * and ResultUtils parses each reply. Pull-to-refresh and the "login_user_info" EventBus event run
 * the same reset: clear the lists, set the page counters back, then request again. User data
 * cached in myInfoData gates the task clicks, and most actions first check for a saved token and
 * send the user to SMS login when there is none.
 */
package com.solbetia.jiyu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iBookStar.views.YmConfig;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.TaskFragmentScrollMessageAdapter;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.XianWanData;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.muser.LoginBySMSCodeActivity;
import com.solbetia.jiyu.news.ChatActivity;
import com.solbetia.jiyu.news.DuoBaoUI;
import com.solbetia.jiyu.news.adapter.EveryDayGoodAdapter;
import com.solbetia.jiyu.news.adapter.HomeHotTask1Adapter;
import com.solbetia.jiyu.news.adapter.HomeHotTask2Adapter;
import com.solbetia.jiyu.news.dialog.HelpRedPackageDialog;
import com.solbetia.jiyu.news.dialog.LoginRedpacketDialog;
import com.solbetia.jiyu.news.dialog.OpenVipByTaskDialog;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.result.CommonData;
import com.solbetia.jiyu.news.result.FastNewsResult;
import com.solbetia.jiyu.news.result.HomeEveryDayTaskResult;
import com.solbetia.jiyu.news.result.HomeHotTaskResult;
import com.solbetia.jiyu.news.result.HomeRobTimeResult;
import com.solbetia.jiyu.news.result.IndexBannerResult;
import com.solbetia.jiyu.news.result.LoginResultData;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.QueryDuoBaoResult;
import com.solbetia.jiyu.news.ui.AppMakeMoneyUI;
import com.solbetia.jiyu.news.ui.FuLiTaskUI;
import com.solbetia.jiyu.news.ui.HeartMoneyUI;
import com.solbetia.jiyu.news.ui.InviteUI;
import com.solbetia.jiyu.news.ui.OpenVipUI;
import com.solbetia.jiyu.news.ui.ProgressTaskUI;
import com.solbetia.jiyu.news.ui.ReadMoneyUI;
import com.solbetia.jiyu.news.ui.TaskDetailUI;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.activity.DiscountMainActivity;
import com.solbetia.jiyu.ui.activity.HundredWelfareActivity;
import com.solbetia.jiyu.ui.activity.NewOpenVipUI;
import com.solbetia.jiyu.ui.activity.ShareEarnActivity;
import com.solbetia.jiyu.ui.adapter.XianWanAdapter;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.views.VerticalScrollLayout;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.alone.NewUserGetOneYuanRedpacketDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.solbetia.mzbanner.MZBannerView;
import com.solbetia.mzbanner.holder.MZHolderCreator;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ButterKnife injects the bound fields through BaseFragment, so they can only be used once
 * initView runs. The fragment stays registered on the default EventBus from initView until
 * onDestroy.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.mzbanner)
    MZBannerView mzbanner;

    @BindView(R.id.to_share)
    ImageView to_share;

    @BindView(R.id.hf_img_gif_3t)
    ImageView img_gif_3t;

    @BindView(R.id.to_new_user_task_ui)
    ImageView to_new_user_task_ui;

    @BindView(R.id.yousizhuan)
    ImageView yousizhuan;

    @BindView(R.id.jinbijingcai)
    ImageView jinbijingcai;

    //滚动通知
    @BindView(R.id.vertical_scroll_layout)
    VerticalScrollLayout verticalScrollLayout;

    /**
     * Created in initNotice and handed to verticalScrollLayout; its list is set again after each
     * successful news fetch.
     */
    private TaskFragmentScrollMessageAdapter taskFragmentScrollMessageAdapter;
    /**
     * Replaced with a new list each time initNotice runs, then filled from the "api/ad/getnwes"
     * reply.
     */
    private List<FastNewsResult.FastNews> scrollNewsList = new ArrayList<>();

    //每日精选
    @BindView(R.id.index_jinxuan_rc)
    RecyclerView index_jinxuan_rc;
    /**
     * Bound to tempTasks, so changes to that list appear after notifyDataSetChanged without
     * setting new data.
     */
    private EveryDayGoodAdapter everyDayGoodAdapter;
    /**
     * Holds at most four tasks per fetch, because getEveryDayTask copies only the first four.
     * Callers must clear it before fetching again, or the new tasks are appended after the old
     * ones.
     */
    private List<HomeEveryDayTaskResult.HomeEveryDayTask> tempTasks = new ArrayList<>();//精选任务

    //火爆任务
    @BindView(R.id.index_hot_rc)
    RecyclerView index_hot_rc;
    private HomeHotTask1Adapter hotTaskAdapter;
    /**
     * Receives only the first four items of hot-task page 1; later pages never add to it.
     */
    private List<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX> hotTaskList = new ArrayList<>();//热门任务1


    @BindView(R.id.index_hot_rc3)
    RecyclerView index_hot_rc3;
    /**
     * Reassigned to the full item list of each ad reply, while the adapter shows only the first
     * four. Clicks index into this list, and the positions match because the shown items are its
     * head.
     */
    private List<XianWanData.XWBean.XWItem> hot3TaskList = new ArrayList<>();//热门任务3
    private XianWanAdapter hot3TaskAdapter;


    @BindView(R.id.index_hot_rc2)
    RecyclerView index_hot_rc2;
    private HomeHotTask2Adapter hot2TaskAdapter;
    /**
     * Holds the page 1 items after the fourth, plus every item of later pages, for the load-more
     * list.
     */
    private List<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX> hot2TaskList = new ArrayList<>();//热门任务2

    /**
     * 抢大额活动
     */
    @BindView(R.id.task_rob_desc)
    TextView task_rob_desc;
    @BindView(R.id.task_hour)
    TextView task_hour;
    @BindView(R.id.task_minute)
    TextView task_minute;
    @BindView(R.id.task_second)
    TextView task_second;
    /**
     * The running once-per-second countdown, kept so that a new fetch or onDestroy can dispose it
     * and two timers never write the same labels.
     */
    private Disposable robTimeSubscribe;

    //用户信息，进入任务详情界面需要判断是否为会员
    private MyInfoResult.MyInfoData myInfoData;

    //分页
    private int hotPage = 1;
    /**
     * Last page number reported by the server. A value of 0 means no reply has arrived since the
     * last reset, and that turns off the end-of-list check in getHotTask.
     */
    private int hotLastPage;



    /**
     * 布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Start time for the duration log written at the end of initView.
        long startTime = System.currentTimeMillis();//开始时间

        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check stops a repeated initView from registering twice, which
            // EventBus refuses with an exception.
            EventBus.getDefault().register(this);
        }

        //下拉刷新
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_main), Color.RED, getResources().getColor(R.color.app_main));
        // Refresh runs the same reset as the "login_user_info" event in onEventReceipt. The banner
        // and notices are not requested again here, but getHotTask also triggers the ad fetch.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                //刷新用户信息
                getMyInfo();
                //刷新每日精选任务
                tempTasks.clear();
                // The list must be cleared first because getEveryDayTask only appends to it.
                getEveryDayTask();
                //刷新热门榜任务
                hotPage = 1;
                // Setting hotLastPage back to 0 turns off the end check so page 1 can be fetched
                // again. Setting hotPage to 1 sends that reply down the page-1 split path.
                hotLastPage = 0;
                hotTaskList.clear();
                hot2TaskList.clear();
                hot3TaskList.clear();
                // The load-more adapter is emptied, and load more is turned off while the list
                // does not fill the screen, so no next-page request starts on an empty list.
                hot2TaskAdapter.setNewData(null);
                hot2TaskAdapter.disableLoadMoreIfNotFullPage();
                getHotTask();
                //刷新抢额任务
                getRobTaskTime();

            }
        });

        //图片
        Glide.with(getContext()).load(R.drawable.shouye_3beishangjin2).into(img_gif_3t);
        Glide.with(getContext()).load(R.drawable.shouye_youxizuan).into(yousizhuan);
        Glide.with(getContext()).load(R.drawable.shouye_jinbijingcai).into(jinbijingcai);
        Glide.with(getContext()).load(R.drawable.yaoqingrukou2).into(to_share);

        getMyInfo();
        getBanner();
        initNotice();
        initEveryTask();
        initHotTask();
        // initHotTask and initHotTask3 must run before initHotTask2. initHotTask2 calls
        // getHotTask, and its replies use hotTaskAdapter and, through getXianWanAdsData,
        // hot3TaskAdapter.
        initHotTask3();
        initHotTask2();
        getRobTaskTime();
        // The dialog only appears when the user is logged out and it has not been shown before.
        showLoginRedPackageDialog();
        initLastLogin();

        long endTime = System.currentTimeMillis();//结束时间
        // Logs how many milliseconds initView took. This covers only the synchronous setup,
        // because the requests finish later.
        LogUtils.log("耗时 " + (endTime - startTime));
    }


    //获取用户信息-----------------------------------------------------------------------------------------------
    private void getMyInfo() {
        // Without a token nothing is fetched and myInfoData keeps its old value, which is null on
        // first start. Task clicks then ask the user to refresh.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                //解析
                MyInfoResult myInfoResult = ResultUtils.getData(result, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    //保存用户信息到本地
                    AppSPUtils.setUserInfoJson(result);
                    myInfoData = myInfoResult.getData();
                    myInfoData.notifyShowRedPackage();

                    // The newcomer end time must match yyyy-MM-dd HH:mm:ss. A parse failure is
                    // printed and leaves the entry as it was. This code only ever shows the
                    // new-user entry and never hides it again.
                    if (!StringUtils.isEmpty(myInfoResult.getData().getNewcomer_end_time())) {
                        String str1 = myInfoResult.getData().getNewcomer_end_time();
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date d1 = sdf1.parse(str1);
                            long endTime = d1.getTime();//时间戳
                            long now = System.currentTimeMillis();//当前时间
                            //新人任务时间已经过期
                            if (now > endTime) {
                                to_new_user_task_ui.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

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


    //获取Banner轮播数据-----------------------------------------------------------------------------------------------
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/ad/getLoopAdlists", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Stops the pull-to-refresh spinner on any reply, even a failed one. The hot-task
                // reply in getHotTask does the same.
                refreshLayout.setRefreshing(false);
                IndexBannerResult indexBannerResult = ResultUtils.getData(result, IndexBannerResult.class);
                if (indexBannerResult.ok()) {
                    // Indicator images are set, then hidden on the next line.
                    mzbanner.setIndicatorRes(R.mipmap.ic_dian, R.mipmap.ic_dian_s);
                    mzbanner.setIndicatorVisible(false);
                    // 设置数据
                    mzbanner.setPages(indexBannerResult.getData(), new MZHolderCreator<HomeBannerHolder>() {
                        @Override
                        public HomeBannerHolder createViewHolder() {
                            return new HomeBannerHolder();
                        }
                    });
                    // Calling pause and then start restarts autoplay with the new pages; onResume
                    // uses the same pair.
                    mzbanner.pause();
                    mzbanner.start();
                    mzbanner.setOnBannerChangeListener(new MZBannerView.OnBannerChangeListener() {
                        @Override
                        public void startChange(int index) {
                            Log.d(TAG, "startChange: " + index);
                        }
                    });

                } else {
                    ToastUtils.showShort(indexBannerResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Stops the spinner only if the layout exists and is still showing it, before the
                // base error handling.
                if (null != refreshLayout) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                super.onError(ex, isOnCallback);
            }
        });

    }


    //公告消息通知-----------------------------------------------------------------------------------------------
    private void initNotice() {
        //公告消息
        taskFragmentScrollMessageAdapter = new TaskFragmentScrollMessageAdapter();
        // The adapter is attached empty and filled when the reply arrives.
        verticalScrollLayout.setAdapter(taskFragmentScrollMessageAdapter);

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        scrollNewsList = new ArrayList<>();
        APIUtils.postWithSignature("api/ad/getnwes", map, new APICallback<String>() {

            @Override
            public void onSuccess(String result) {
                FastNewsResult fastNewsResult = ResultUtils.getData(result, FastNewsResult.class);
                if (fastNewsResult.ok()) {
                    // Entries go into the new list created above, so a repeated initNotice does
                    // not double them.
                    scrollNewsList.addAll(fastNewsResult.getData());
                    taskFragmentScrollMessageAdapter.setList(scrollNewsList);
                    taskFragmentScrollMessageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "onError: XX -- " + ex.getMessage());
                super.onError(ex, isOnCallback);
            }
        });
    }


    //每日精选任务-----------------------------------------------------------------------------------------------
    private void initEveryTask() {
        // The adapter holds tempTasks itself, so getEveryDayTask can fill that list and only needs
        // to notify.
        everyDayGoodAdapter = new EveryDayGoodAdapter(R.layout.index_meirijixuan_item, tempTasks);
        // Four columns match the four tasks that getEveryDayTask keeps.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        index_jinxuan_rc.setLayoutManager(layoutManager);
        index_jinxuan_rc.setAdapter(everyDayGoodAdapter);
        everyDayGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks run in this order: login, then cached user info, then the VIP gate. A
                // task with is_vip 1 clicked by a user of grade 0 opens the upgrade dialog instead
                // of the detail page, and the dialog's confirm action opens OpenVipUI.
                if (StringUtils.isEmpty(AppSPUtils.userToken())) {
                    jumpToPage(LoginBySMSCodeActivity.class);
                    return;
                }
                HomeEveryDayTaskResult.HomeEveryDayTask task = tempTasks.get(position);
                if (myInfoData == null) {
                    ToastUtils.showShort("请刷新页面重试！");
                    return;
                }
                if (task.getIs_vip() == 1) {
                    //需要会员
                    if (myInfoData.getGrade() == 0) {
                        //非会员
                        new OpenVipByTaskDialog(activity, new DialogSimpleInterface<String>() {
                            @Override
                            public void onActionDone(String tag) {
                                jumpToPage(OpenVipUI.class);
                            }

                            @Override
                            public void onActionCanceled(String tag) {

                            }
                        }).show();
                        return;
                    }
                }
                // TaskDetailUI receives the task id under the "task_id" extra.
                Intent intent = new Intent(getActivity(), TaskDetailUI.class);
                LogUtils.log("tempTasks.get(position).getId()" + tempTasks.get(position).getId());
                intent.putExtra("task_id", tempTasks.get(position).getId());
                startActivity(intent);
            }
        });
        // The first fetch happens here, after the adapter and click handler are in place.
        getEveryDayTask();
    }

    private void getEveryDayTask() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/tasks/dailySelection", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                //任务数据
                HomeEveryDayTaskResult taskResult = ResultUtils.getData(result, HomeEveryDayTaskResult.class);
                if (taskResult.ok()) {
                    List<HomeEveryDayTaskResult.HomeEveryDayTask> taskS = taskResult.getData();
                    // For example, a reply of 7 tasks keeps tasks 0 to 3, and a reply of 3 keeps
                    // all 3. subList is a view of the reply list, and addAll copies its elements
                    // into tempTasks.
                    if (taskS.size() > 4) {
                        List<HomeEveryDayTaskResult.HomeEveryDayTask> base = taskS.subList(0, 4);
                        tempTasks.addAll(base);
                    } else {
                        tempTasks.addAll(taskS);
                    }
                    everyDayGoodAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(taskResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    //所有火爆任务-----------------------------------------------------------------------------------------------
    private void initHotTask() {
        // This grid is filled only from page 1 of "api/tasks/homeTask" in getHotTask; this method
        // sends no request itself.
        hotTaskAdapter = new HomeHotTask1Adapter(R.layout.index_hot_item, hotTaskList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        index_hot_rc.setLayoutManager(layoutManager);
        index_hot_rc.setAdapter(hotTaskAdapter);
        hotTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same gate as the daily picks: login, then cached user info, then the
                // VIP check against grade 0, before opening TaskDetailUI with "task_id".
                if (StringUtils.isEmpty(AppSPUtils.userToken())) {
                    jumpToPage(LoginBySMSCodeActivity.class);
                    return;
                }
                HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX task = hotTaskList.get(position);
                if (myInfoData == null) {
                    ToastUtils.showShort("请刷新页面重试！");
                    return;
                }
                if (task.getIs_vip() == 1) {
                    //需要会员
                    if (myInfoData.getGrade() == 0) {
                        //非会员
                        new OpenVipByTaskDialog(activity, new DialogSimpleInterface<String>() {
                            @Override
                            public void onActionDone(String tag) {
                                jumpToPage(OpenVipUI.class);
                            }

                            @Override
                            public void onActionCanceled(String tag) {

                            }
                        }).show();
                        return;
                    }
                }
                Intent intent = new Intent(getActivity(), TaskDetailUI.class);
                intent.putExtra("task_id", task.getId());
                startActivity(intent);
            }
        });
    }


    // 热门任务3------------------------------------------------------------------------
    private void initHotTask3() {
        // Items here come from "api/xianwamgame/ads_lists" rather than the task API. A click opens
        // the XWADPage detail page instead of TaskDetailUI, so no VIP check applies.
        hot3TaskAdapter = new XianWanAdapter(R.layout.index_hot_item, hot3TaskList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        index_hot_rc3.setLayoutManager(layoutManager);
        index_hot_rc3.setAdapter(hot3TaskAdapter);
        hot3TaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isEmpty(AppSPUtils.userToken())) {
                    jumpToPage(LoginBySMSCodeActivity.class);
                    return;
                }
                // pageType 1 together with the item's ad id targets a single ad, keyed by the
                // stored user id.
                XWADPageConfig taskDetailConfig = new XWADPageConfig.Builder(AppSPUtils.getUserId())
                        .pageType(1)
                        .msaOAID("")
                        .advertID(hot3TaskList.get(position).getAdid())
                        .build();//可按需设置单独配置
                XWADPage.jumpToAD(taskDetailConfig);

            }
        });
    }


    //热门任务2-----------------------------------------------------------------------------------------------
    private void initHotTask2() {
        // A vertical list that takes the rest of page 1 and then every later page through load
        // more.
        hot2TaskAdapter = new HomeHotTask2Adapter(R.layout.index_hot2_item, hot2TaskList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        index_hot_rc2.setLayoutManager(layoutManager);
        index_hot_rc2.setAdapter(hot2TaskAdapter);
        hot2TaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isEmpty(AppSPUtils.userToken())) {
                    jumpToPage(LoginBySMSCodeActivity.class);
                    return;
                }
                HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX task = hot2TaskList.get(position);
                if (myInfoData == null) {
                    ToastUtils.showShort("请刷新页面重试！");
                    return;
                }
                if (task.getIs_vip() == 1) {
                    //需要会员
                    if (myInfoData.getGrade() == 0) {
                        //非会员
                        new OpenVipByTaskDialog(activity, new DialogSimpleInterface<String>() {
                            @Override
                            public void onActionDone(String tag) {
                                jumpToPage(OpenVipUI.class);
                            }

                            @Override
                            public void onActionCanceled(String tag) {

                            }
                        }).show();
                        return;
                    }
                }
                Intent intent = new Intent(getActivity(), TaskDetailUI.class);
                intent.putExtra("task_id", task.getId());
                startActivity(intent);
            }
        });
        // Load more is tied to index_hot_rc2. Each request calls getHotTask, which takes the next
        // page number from hotPage.
        hot2TaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.log("hot2TaskAdapter loading~~~~~");
                //加载下一页
                getHotTask();

            }
        }, index_hot_rc2);
        // Requests page 1. The reply uses hotTaskAdapter and this adapter, and the ad fetch uses
        // hot3TaskAdapter, so all three must already exist.
        getHotTask();
    }

    /**
     * Stops before sending when the last page is known and has been passed. Example: with
     * last_page 3 and pages 1, 2 and 3 already requested, hotPage is 4, so the adapter is told the
     * list has ended and no request goes out.
     */
    private void getHotTask() {
        if (hotLastPage != 0) {
            if (hotPage > hotLastPage) {
                //已经加载完毕
                hot2TaskAdapter.loadMoreEnd(true);
                return;
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        // The post-increment sends the current page and moves hotPage to the next one before the
        // reply arrives. The reply handler reads the moved value.
        map.put("page", hotPage++);

        APIUtils.postWithSignature("api/tasks/homeTask", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                refreshLayout.setRefreshing(false);
                //任务数据
                HomeHotTaskResult taskResult = ResultUtils.getData(result, HomeHotTaskResult.class);
                if (taskResult.ok()) {
                    // Updated on every successful reply, so a change to the server's last page
                    // takes effect on the next call.
                    hotLastPage = taskResult.getData().getPopular().getLast_page();
                    // hotPage equals 2 right after page 1 is sent, so this branch handles the
                    // first page. Example: 10 items put 4 in the grid and 6 in the list, while 3
                    // items all go to the grid and leave the list empty.
                    if (hotPage == 2) {
                        List<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX> data = taskResult.getData().getPopular().getData();
                        if (data.size() > 4) {
                            hotTaskList.addAll(data.subList(0, 4));
                            hot2TaskList.addAll(data.subList(4, data.size()));
                        } else {
                            hotTaskList.addAll(data);
                        }
                        hotTaskAdapter.notifyDataSetChanged();
                        // setNewData gives hot2TaskList back to the adapter as its data, after the
                        // reset had set the adapter to null.
                        hot2TaskAdapter.setNewData(hot2TaskList);
                    } else {
                        hot2TaskList.addAll(taskResult.getData().getPopular().getData());
                        hot2TaskAdapter.notifyDataSetChanged();
                        // loadMoreComplete lets the adapter ask for the next page when the user
                        // scrolls to the end again.
                        hot2TaskAdapter.loadMoreComplete();
                    }

                } else {
                    // An error reply only shows a toast. hotPage has already moved on, so the next
                    // load more asks for the following page.
                    ToastUtils.showShort(taskResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });

        // Receives the page number after the increment, so the first call after a reset sends page
        // 2. It runs for every hot-task request that passes the end check.
        getXianWanAdsData(hotPage);
    }


    //读取Eventbus的事件-----------------------------------------------------------------------------------------------
    @Subscribe
    public void onEventReceipt(EventBusHelper helper) {
        // Runs the same reset as pull-to-refresh, then the new-user red packet check. The payload
        // is cast to InfoBean, so whoever posts this event must attach that type.
        if ("login_user_info".equals(helper.getEventName())) {
            //用户登录成功，刷新用户信息
            LogUtils.log(helper.getEventResultData());

            //刷新用户信息
            getMyInfo();
            //刷新每日精选任务
            tempTasks.clear();
            getEveryDayTask();
            //刷新热门榜任务
            hotPage = 1;
            hotLastPage = 0;
            hotTaskList.clear();
            hot2TaskList.clear();
            hot3TaskList.clear();
            hot2TaskAdapter.setNewData(null);
            hot2TaskAdapter.disableLoadMoreIfNotFullPage();
            getHotTask();

            //登录成功处理新用户的拆红包
            LoginResultData.LoginData.InfoBean infoBean = (LoginResultData.LoginData.InfoBean) helper.getEventResultData();
            judgeNewUserRedPackage(infoBean);
        } else if ("vip_success".equals(helper.getEventName())) {
            //vip开通成功，刷新用户信息
            getMyInfo();
        }
    }


    //Activity生命周期事件-----------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Restarts autoplay each time the fragment resumes. The null check covers a resume before
        // the views are bound.
        if (mzbanner != null) {
            mzbanner.pause();
            mzbanner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mzbanner != null) {
            // Stops autoplay while the fragment is paused.
            mzbanner.pause();
        }
    }


    //监听点击-----------------------------------------------------------------------------------------------
    @OnClick({R.id.to_share_make_money, R.id.to_game_make_money, R.id.to_invite_make_money, R.id.to_read_make_money,
            R.id.to_app_make_money, R.id.to_heart_make_money, R.id.to_progress_task_ui, R.id.to_more_task_ui,
            R.id.to_share, R.id.to_new_user_task_ui, R.id.to_job_task_fragment, R.id.toDuoBao, R.id.toYouHuiJuan,
            R.id.toYuLe, R.id.toJinCai, R.id.to_fuli_task_ui, R.id.to_kefu_ui,R.id.to_reader,R.id.to_open_vip_ui})
    public void onClick(View view) {
        // Every listed button needs a login. Without a token the user goes to SMS login and the
        // switch does not run.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            jumpToPage(LoginBySMSCodeActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.to_kefu_ui:
                jumpToPage(ChatActivity.class);
                break;
            case R.id.to_open_vip_ui:
                jumpToPage(NewOpenVipUI.class);
                break;
            case R.id.to_reader:
                toRaderUI();
                break;
            case R.id.to_fuli_task_ui:
                jumpToPage(FuLiTaskUI.class);
                break;
            case R.id.to_share:
                //到邀请界面
                jumpToPage(InviteUI.class);
                break;
            case R.id.toYouHuiJuan:
                jumpToPage(DiscountMainActivity.class);
                break;
            case R.id.toYuLe:
                toGameUI();
                break;
            case R.id.toJinCai:
                // The web page receives the user token as a query parameter in its URL.
                Bundle bundle = new Bundle();
                bundle.putString("title", "大富翁");
                bundle.putString("url", "https://h5.example/jiyu/gameUI.html?token=" + AppSPUtils.userToken());
                jumpToPage(WebViewActivity.class, bundle);
                break;
            case R.id.to_more_task_ui:
                // Posts "jump_to_task_fragment" for another subscriber; onEventReceipt in this
                // fragment does not handle that name.
                EventBusHelper eventBusHelper = new EventBusHelper();
                eventBusHelper.setEventName("jump_to_task_fragment");
                eventBusHelper.setResultCode(EventBusHelper.ResultType.SUCCESSS);
                EventBus.getDefault().post(eventBusHelper);
                break;
            case R.id.to_new_user_task_ui:
                jumpToPage(HundredWelfareActivity.class);
                break;
            case R.id.to_progress_task_ui:
                jumpToPage(ProgressTaskUI.class);
                break;
            case R.id.to_heart_make_money:
                jumpToPage(HeartMoneyUI.class);
                break;
            case R.id.to_share_make_money:
                jumpToPage(ShareEarnActivity.class);
                break;
            case R.id.to_read_make_money:
                jumpToPage(ReadMoneyUI.class);
                break;
            case R.id.to_app_make_money:
                jumpToPage(AppMakeMoneyUI.class);
                break;
            case R.id.to_game_make_money:
                // pageType 0 opens the ad list page with an orange action bar and a white title.
                XWADPageConfig taskDetailConfig = new XWADPageConfig.Builder(AppSPUtils.getUserId())
                        .pageType(0)
                        .actionBarBgColor("#FA6B24")
                        .actionBarBackImageRes(R.mipmap.icon_return_clicked)
                        .actionBarTitle("闲玩")
                        .actionBarTitleColor("#FFFFFF")
                        .msaOAID("")
                        .advertID("闲玩广告ID")
                        .build();//可按需设置单独配置
                XWADPage.jumpToAD(taskDetailConfig);
                break;
            case R.id.to_invite_make_money:
                //跳转到推广界面
                jumpToPage(InviteUI.class);
                break;
            case R.id.to_job_task_fragment:
                //修改个人信息
                EventBusHelper eventBusHelper1 = new EventBusHelper();
                eventBusHelper1.setEventName("change_user_nickname");
                eventBusHelper1.setResultCode(EventBusHelper.ResultType.SUCCESSS);
                EventBus.getDefault().post(eventBusHelper1);
                break;
            case R.id.toDuoBao:
                toDuoBao();
                break;
        }
    }



    /**
     * Asks the server for the treasure page URL first, and opens DuoBaoUI with that URL only when
     * the reply is ok.
     */
    private void toDuoBao() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/docking/one_yuan_purchase", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                //解析
                QueryDuoBaoResult resultData = ResultUtils.getData(result, QueryDuoBaoResult.class);
                if (resultData.ok()) {
                    //跳转到夺宝界面
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "金币夺宝");
                    bundle.putString("url", resultData.getData());
                    jumpToPage(DuoBaoUI.class, bundle);
                } else {
                    ToastUtils.showLong(resultData.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Leto.init needs myInfoData for the user id, phone, name and avatar, so this stops with a
     * toast when no user info is cached.
     */
    private void toGameUI() {
        if (myInfoData == null) {
            ToastUtils.showShort("请刷新页面重试！");
            return;
        }
        Leto.init(getContext(), myInfoData.getId() + "", myInfoData.getPhone(), myInfoData.getName(), myInfoData.getAvatar());
        Leto.getInstance().startGameCenter(getActivity());
        // The mintage handler is set after the game center starts, and a new one replaces it on
        // each call.
        Leto.getInstance().setThirdpartyMintage(new IMintage() {
            @Override
            public void requestMintage(Context context, MintageRequest request) {
                // The coin count is sent to the server, and the game is told errCode 0 with the
                // same count right away, without waiting for that call. The server's answer is
                // only logged.
                int coinNum = request.getCoin();
                LogUtils.log("发币数量 " + coinNum);

                //同步游戏数据到服务器
                getAddNumGoldCoins(coinNum + "");

                //下面返回成功的结果
                MintageResult result = new MintageResult();
                result.setCoin(coinNum);
                result.setErrCode(0);
                request.notifyMintageResult(result);
            }
        });
    }

    /**
     * 打开阅读界面
     */
    private void toRaderUI(){
        // Sets the title bar colours and the external user id before opening the reader.
        YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK);
        YmConfig.setOutUserId(AppSPUtils.getUserId());
        YmConfig.openReader();
    }

    //获取抢大额任务时间-----------------------------------------------------------------------------------------------
    private void getRobTaskTime() {
        // Disposing first means only one countdown writes the labels at any time.
        if (null != robTimeSubscribe) {
            robTimeSubscribe.dispose();//停止上一个获取
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/tasks/start_time", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                //解析
                HomeRobTimeResult homeRobTimeResult = ResultUtils.getData(result, HomeRobTimeResult.class);
                if (homeRobTimeResult.ok()) {
                    if (null != homeRobTimeResult.getData()) {
                        // start_time is read as a time of day, and end_time as a length to add to
                        // it, which is how loop uses them.
                        parseTime(homeRobTimeResult.getData().getStart_time(), homeRobTimeResult.getData().getEnd_time());
                    } else {
                        task_rob_desc.setText("暂无场次");
                    }
                } else {
                    ToastUtils.showLong(homeRobTimeResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * start is joined to today's date in yyyy-MM-dd form (the %tF pattern), so it must be
     * HH:mm:ss. A parse failure is printed and leaves the labels unchanged. Before the start this
     * counts down to the start; after it, it counts down to the end while the session lasts.
     */
    private void parseTime(String start, String end) {
        try {
            String dateFormat = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            //当前日期
            Date currentDate = new Date();
            String currentDateStr = String.format("%tF", currentDate);
            //判断当前时间在开始时间之前还是之后
            String startTime = currentDateStr + " " + start;
            Date date1 = sdf.parse(startTime);//开始时间
            long time = date1.getTime();
            long now = System.currentTimeMillis();
            if (now < time) {
                task_rob_desc.setText("距本场开始");
                // interval(0, 1, SECONDS) fires at once and then every second. Ticks are observed
                // on the main thread, so setting text views is allowed.
                robTimeSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            String[] times = startLoop(start);
                            // An empty hour means the start has passed. The timer stops and
                            // getRobTaskTime fetches again, which then leads into the end
                            // countdown.
                            if (StringUtils.isEmpty(times[0])) {
                                //开抢
                                robTimeSubscribe.dispose();
                                getRobTaskTime();
                                return;
                            }
                            task_hour.setText(times[0]);
                            task_minute.setText(times[1]);
                            task_second.setText(times[2]);
                        });
            } else {
                // Checks once before starting a timer, so an ended session shows its text without
                // any countdown.
                if (StringUtils.isEmpty(loop(start, end)[0])) {
                    //本场已结束
                    task_rob_desc.setText("暂无场次");
                    return;
                }
                task_rob_desc.setText("距本场结束");
                robTimeSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            String[] times = loop(start, end);
                            // An empty hour means the end has passed. The timer stops and the next
                            // session is fetched.
                            if (StringUtils.isEmpty(times[0])) {
                                //结束
                                robTimeSubscribe.dispose();
                                getRobTaskTime();
                                return;
                            }
                            task_hour.setText(times[0]);
                            task_minute.setText(times[1]);
                            task_second.setText(times[2]);
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始时间
    private String[] startLoop(String start) {
        // Returns the hours, minutes and seconds left until today's start, each padded to two
        // digits. It returns three empty strings once the start has passed or parsing fails.
        // Example: 3,725,000 ms left gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // shown as "01", "02", "05".
        try {
            String dateFormat = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

            Date currentDate = new Date();
            String currentDateStr = String.format("%tF", currentDate);

            String startTime = currentDateStr + " " + start;

            Date date1 = sdf.parse(startTime);//开始时间

            long time = date1.getTime();
            long now = System.currentTimeMillis();

            if (now > time) {
                return new String[]{"", "", ""};
            } else {
                long diff = time - now;//计算出还有多少时间完成
                // Hours are not limited to 24; a value of 10 or more is printed as it is.
                long hour = (diff / 60) / 60 / 1000;
                long minute = (diff / 60) / 1000 % 60;
                long second = diff / 1000 % 60;
                String hourStr;
                String minuteStr;
                String secondStr;

                // Only values below 10 get a leading zero.
                if (hour < 10) {
                    hourStr = "0" + hour;
                } else {
                    hourStr = hour + "";
                }
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = minute + "";
                }
                if (second < 10) {
                    secondStr = "0" + second;
                } else {
                    secondStr = second + "";
                }
                return new String[]{hourStr, minuteStr, secondStr};

            }
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"", "", ""};
        }
    }


    /**
     * Gives the same output as startLoop, but the target is today's start plus end, where end is
     * read as hours and minutes to add. Example: start "10:30:00" and end "02:15" give 12:45:00
     * today.
     */
    private String[] loop(String start, String end) {
        try {
            String dateFormat = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

            // Only the first two parts of each value are used, so the seconds in start are
            // dropped. A value without a colon throws here, and the catch below returns empty
            // strings.
            String[] startTimes = start.split(":");
            String[] endTimes = end.split(":");

            int startTimeHour = Integer.parseInt(startTimes[0]);
            int startTimeMinute = Integer.parseInt(startTimes[1]);
            int offTimeHour = Integer.parseInt(endTimes[0]);
            int offTimeMinute = Integer.parseInt(endTimes[1]);

            int hour = startTimeHour + offTimeHour;
            int minute = startTimeMinute + offTimeMinute;

            if ((minute / 60) > 1) {
                hour = hour + (minute / 60);
                minute = minute % 60;
            }

            Date currentDate = new Date();
            // The target is rebuilt as text with a two-digit hour and minute and zero seconds,
            // then parsed with the same pattern.
            String currentDateStr = String.format("%tF", currentDate) + " " +
                    (hour < 10 ? ("0" + hour) : hour) +
                    ":" + (minute < 10 ? ("0" + minute) : minute) +
                    ":00";
            Date date1 = sdf.parse(currentDateStr);//结束时间

            long time = date1.getTime();
            long now = System.currentTimeMillis();
            if (now > time) {
                return new String[]{"", "", ""};
            } else {
                long diff = time - now;//计算出还有多少时间完成
                // Splits the remaining milliseconds the same way startLoop does, so each tick
                // shows the whole hours, minutes and seconds left until the end.
                long hour2 = (diff / 60) / 60 / 1000;
                long minute2 = (diff / 60) / 1000 % 60;
                long second2 = diff / 1000 % 60;
                String hourStr;
                String minuteStr;
                String secondStr;

                if (hour2 < 10) {
                    hourStr = "0" + hour2;
                } else {
                    hourStr = hour2 + "";
                }
                if (minute2 < 10) {
                    minuteStr = "0" + minute2;
                } else {
                    minuteStr = minute2 + "";
                }
                if (second2 < 10) {
                    secondStr = "0" + second2;
                } else {
                    secondStr = second2 + "";
                }
                return new String[]{hourStr, minuteStr, secondStr};
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"", "", ""};
        }
    }


    //显示登录的红包-----------------------------------------------------------------------------------------------
    //登录即可获得现金红包
    private void showLoginRedPackageDialog() {
        // The flag is saved before the dialog is shown. Once saved, the dialog never shows again,
        // even if it was dismissed.
        if (AppSPUtils.getLoginRedPackage()) {
            //显示过了
            return;
        }
        if (!TextUtils.isEmpty(AppSPUtils.userToken())) {
            //已经登录了
            return;
        }

        AppSPUtils.saveLoginRedPackage();
        new LoginRedpacketDialog(getActivity(), new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String tag) {
                jumpToPage(LoginBySMSCodeActivity.class);
            }

            @Override
            public void onActionCanceled(String tag) {

            }
        }).show();
    }

    private void judgeNewUserRedPackage(LoginResultData.LoginData.InfoBean infoBean) {
        // Only a welfare value of 1 opens the new-user dialog. infoBean and its benefits are read
        // directly, so both must be present.
        if (infoBean.getBenefits().getWelfare() == 1) {
            //新用户红包
            showNewUserReadPackage(infoBean);
        }
    }

    /**
     * 领取新人福利
     */
    private void showNewUserReadPackage(LoginResultData.LoginData.InfoBean infoBean) {
        // Confirming the dialog claims the packet; cancelling it does nothing.
        new NewUserGetOneYuanRedpacketDialog(getActivity(), new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String tag) {
                getNewUserRedPackage(infoBean);
            }

            @Override
            public void onActionCanceled(String tag) {

            }
        }).show();
    }

    private void getNewUserRedPackage(LoginResultData.LoginData.InfoBean infoBean) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        // The loading dialog is dismissed on both success and error.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "红包领取中");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("state", 1);//领取

        APIUtils.postWithSignature("api/new_user_benefits", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                //解析
                CommonData resultData = ResultUtils.getData(result, CommonData.class);
                if (resultData.ok()) {
                    // Refreshes myInfoData after a successful claim. A fid_style of 2 ends with a
                    // toast; any other value also offers the friend's packet through
                    // showHelpRedPackage.
                    getMyInfo();
                    if (infoBean.getFid_style() == 2) {
                        //新人福利
                        ToastUtils.showShort("红包领取成功，快去做任务吧！");
                    } else {
                        ToastUtils.showShort("新人红包领取成功，您的好友另送你一个红包哦！");
                        showHelpRedPackage();
                    }
                } else {
                    ToastUtils.showLong(resultData.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void showHelpRedPackage() {
        // Confirming the dialog runs getHelpRedPackage; cancelling it does nothing.
        new HelpRedPackageDialog(getActivity(), new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String tag) {
                getHelpRedPackage();
            }

            @Override
            public void onActionCanceled(String tag) {

            }
        }).show();


    }

    /**
     * Sends the same request as getNewUserRedPackage, with state 3 instead of 1. The reply only
     * produces a toast.
     */
    private void getHelpRedPackage() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "红包领取中");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("state", 3);//领取

        APIUtils.postWithSignature("api/new_user_benefits", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                //解析
                CommonData resultData = ResultUtils.getData(result, CommonData.class);
                if (resultData.ok()) {
                    ToastUtils.showShort("红包领取成功，快去做任务吧！");
                } else {
                    ToastUtils.showLong(resultData.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * 记录用户最后的登录时间
     */
    private void initLastLogin() {
        // Sends only the token; the reply is not read.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/user/last_login", map, new APICallback<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    //玩游戏得金币----------------------------------------------------------------------------------------------------------------
    private void getAddNumGoldCoins(String data) {
        // num carries the coin count as a string. The reply is only logged, and nothing on screen
        // changes.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("num", data);
        APIUtils.postWithSignature("api/docking/add_num_gold_coins", map,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        ComStringData resultData =
                                ResultUtils.getData(result, ComStringData.class);
                        if (resultData.ok()) {
                            LogUtils.log(resultData.getData());
                        } else {
                            LogUtils.log(resultData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
    }


    //解除注册eventbus-----------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and unregisters, so no tick or event reaches a destroyed fragment.
        if (null != robTimeSubscribe) {
            robTimeSubscribe.dispose();//停止获取
        }
        //解除注册eventbus
        EventBus.getDefault().unregister(this);
    }


    //闲玩广告获取
    private void getXianWanAdsData(int pageNum) {

        // Without a token no ads are requested and the grid stays as it is.
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;
        int verSDK = Build.VERSION.SDK_INT;
        String deviceId;
        // On Android 10 (Q) and later, the version sent is fixed at 28 and the id comes from
        // StringUtil.getImeiCode. Earlier versions read the id from TelephonyManager.getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            verSDK = 28;
            deviceId = StringUtil.getImeiCode();
        } else {
            deviceId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        LogUtils.logE(TAG, "deviceId=" + StringUtil.getImeiCode());
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        // "ptype" and an empty "msaoaid" are sent as fixed values along with the page number.
        map.put("androidosv", verSDK);
        map.put("msaoaid", "");
        map.put("deviceid", deviceId);
        map.put("ptype", "2");
        map.put("page", pageNum);

        APIUtils.postWithSignature("api/xianwamgame/ads_lists", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.logJson(result);
                XianWanData resultData = ResultUtils.getData(result, XianWanData.class);
                if (resultData.ok()) {
                    // The whole item list is kept for clicks, and the adapter gets at most the
                    // first four. replaceData overwrites the grid instead of appending, so each
                    // reply replaces it. Example: 9 items show items 0 to 3, and 2 items show
                    // both. A reply that is not ok leaves the grid unchanged.
                    hot3TaskList = resultData.getData().getItems();
                    if (hot3TaskList.size() >= 4) {
                        hot3TaskAdapter.replaceData(hot3TaskList.subList(0, 4));
                    } else {
                        hot3TaskAdapter.replaceData(hot3TaskList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(ex.toString());
            }
        });
    }

}
