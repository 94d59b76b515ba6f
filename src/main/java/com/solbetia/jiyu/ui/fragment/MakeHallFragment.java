/*
 * Shows a left radio-button menu beside one RecyclerView that switches between an ad list and a
 * paged task list, with more pages loaded through the SmartRefreshLayout's load-more gesture.
 * initView wires both adapters, the load-more listener and the menu, then requests the first ad
 * page. The tab handlers, the load-more listener and the two loaders share nowPage, nowcategory
 * and the backing lists. Each tab handler sets nowcategory and resets nowPage to 1 before calling
 * a loader, and each loader sends nowPage and then increments it. Task replies carry a sequence
 * number, so a reply that arrives after the list restarted at page 1 is dropped, while the fourth
 * menu entry instead fetches a URL and opens it as a web page.
 */
package com.solbetia.jiyu.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.MakeHallData;
import com.solbetia.jiyu.bean.XianWanData;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.constant.DataConstant;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.muser.LoginBySMSCodeActivity;
import com.solbetia.jiyu.muser.MyTaskActivity;
import com.solbetia.jiyu.news.dialog.OpenVipByTaskDialog;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.ui.TaskDetailUI;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.activity.NewOpenVipUI;
import com.solbetia.jiyu.ui.adapter.MakeHallRightAdapter;
import com.solbetia.jiyu.ui.adapter.XianWanAdapter;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.CalendarReminderUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MakeHallFragment extends BaseFragment {
    @BindView(R.id.fmmakehall_underway_fl)
    FrameLayout fmmakehallUnderwayFl;

    @BindView(R.id.fmmakehall_left_rg)
    RadioGroup leftRg;
    @BindView(R.id.fmmakehall_play_rb)
    RadioButton playRb;
    @BindView(R.id.fmmakehall_quick_rb)
    RadioButton quickRb;
    @BindView(R.id.fmmakehall_loan_rb)
    RadioButton loanRb;
    @BindView(R.id.fmmakehall_more_rb)
    RadioButton moreRb;
    @BindView(R.id.fmmakehall_right_rv)
    RecyclerView rightRv;

    @BindView(R.id.fmmakehall_fresh_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Each adapter is built over one of the lists below; the loaders append to that list and then
     * pass it back through replaceData.
     */
    private MakeHallRightAdapter rightAdapter;//任务列表

    private XianWanAdapter xwAdapter;//限玩广告

    private LoadingDialog loadingDialog;

    private List<XianWanData.XWBean.XWItem> xwList = new ArrayList<>();//限玩广告列表

    /**
     * Task rows for the quick and loan tabs, which share this list; it is cleared only when a
     * page-1 request starts while it already holds items.
     */
    private List<MakeHallData.MakeHallPage.MHTaskBean> list = new ArrayList<>();
    /**
     * Next page to request, shared by the ad list and the task list; loaders post its current
     * value and then increment it, so once page 1 is sent it holds 2.
     */
    private int nowPage = 1;
    /**
     * Last page reported by the task API; 0 means not yet known, which the load-more check treats
     * as more pages possibly available.
     */
    private int lastPage = 0;
    /**
     * Bumped whenever the task list restarts at page 1; responses from an older round are ignored.
     */
    private int taskRequestSeq = 0;
    /**
     * Selected tab: 2 for ads, 0 for quick tasks, 4 for loan tasks, 3 for the web-page entry. It
     * starts at 2 because initView attaches the ad adapter and loads ads first.
     */
    private int nowcategory = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_hall;
    }

    @Override
    protected void initView(View view) {
        // The same vertical RecyclerView hosts both adapters, swapped by the tab handler.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rightRv.setLayoutManager(layoutManager);

        xwAdapter = new XianWanAdapter(R.layout.item_makehall_right, xwList);//限玩广告列表适配器
        rightAdapter = new MakeHallRightAdapter(R.layout.item_makehall_right, list);//任务列表适配器
        rightRv.setAdapter(xwAdapter);

        //点击事件
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A task flagged is_vip == 1 is gated only when the user's info is loaded and its
                // grade is below 1; if DataConstant.MyInfo is null the click goes straight to the
                // task detail.
                if (list.get(position).getIs_vip() == 1 && DataConstant.MyInfo != null && DataConstant.MyInfo.getGrade() < 1) {
                    //弹窗提示去开通vip
                    OpenVipByTaskDialog openVipByTaskDialog = new OpenVipByTaskDialog(activity, new DialogSimpleInterface<String>() {
                        @Override
                        public void onActionDone(String ss) {
                            jumpToPage(NewOpenVipUI.class);
                        }

                        @Override
                        public void onActionCanceled(String ss) {

                        }

                    });
                    openVipByTaskDialog.show();
                    return;
                }
                Intent it = new Intent(getActivity(), TaskDetailUI.class);
                // The detail screen receives only the task id, under the key task_id.
                it.putExtra("task_id", list.get(position).getId());
                startActivity(it);
            }
        });

        xwAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            //点击广告，跳转
            if (StringUtils.isEmpty(AppSPUtils.userToken())) {
                jumpToPage(LoginBySMSCodeActivity.class);
                return;
            }
            // Opens the ad SDK page for this item, keyed by the stored user id, with page type 1,
            // an empty OAID and the item's adid.
            XWADPage.jumpToAD(new XWADPageConfig.Builder(AppSPUtils.getUserId()).pageType(1).msaOAID("").advertID(xwList.get(position).getAdid()).build());
        });

        smartRefreshLayout.setEnableRefresh(false);//禁止刷新
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more depends on the tab: ads always request another page, the two task tabs
                // stop once the last page has been passed, and tab 3 does nothing.
                // finishLoadMore(2000) closes the footer after a fixed 2 s delay, not when the
                // reply arrives.
                if (nowcategory == 2) {
                    getXianWanAdsData();
                    refreshLayout.finishLoadMore(2000);
                } else {
                    if (nowcategory == 0 || nowcategory == 4) {
                        // Example: last_page is 3; after page 3 was requested nowPage is 4, so 4 >
                        // 3 shows the toast. While lastPage is still 0 the request always goes
                        // out.
                        if (nowPage > lastPage && lastPage > 0) {
                            showToast("没有更多了");
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            refreshLayout.finishLoadMore(2000);
                            getHallTaskData(nowcategory);
                        }
                    }
                }
            }
        });
        setRadioGroupClick();
        // First ad page for the default tab; nowPage is still 1 here, so page 1 is requested.
        getXianWanAdsData();
    }

    private void setRadioGroupClick() {
        leftRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every branch resets nowPage to 1 so the chosen loader starts over; the ad and
                // task branches also swap the RecyclerView adapter before loading.
                switch (checkedId) {
                    case R.id.fmmakehall_play_rb://开始玩
                        rightRv.setAdapter(xwAdapter);
                        nowcategory = 2;
                        nowPage = 1;
                        getXianWanAdsData();
                        break;
                    case R.id.fmmakehall_quick_rb://快速赚钱
                        rightRv.setAdapter(rightAdapter);
                        nowcategory = 0;
                        nowPage = 1;
                        getHallTaskData(nowcategory);
                        break;
                    case R.id.fmmakehall_loan_rb://贷款专区
                        rightRv.setAdapter(rightAdapter);
                        nowcategory = 4;
                        nowPage = 1;
                        getHallTaskData(nowcategory);
                        break;
                    case R.id.fmmakehall_more_rb://更多精彩
                        // This entry keeps the current adapter and rows in place and only opens a
                        // web page, so the previous tab's rows stay visible.
                        nowcategory = 3;
                        nowPage = 1;
                        getTaskYBBUrl();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.fmmakehall_underway_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fmmakehall_underway_fl://正在进行中的
                jumpToPage(MyTaskActivity.class);
                // Sticky, so MyTaskActivity, not yet created, gets it when it registers.
                EventBus.getDefault().postSticky(new MessageEvent("from_makehall"));
                break;
        }
    }

    //获取任务大厅任务数据
    private void getHallTaskData(int category) {
        // A page-1 call starts a new round: bumping taskRequestSeq makes replies from earlier
        // rounds discard themselves. Old rows and lastPage are reset, and the loading dialog
        // shown, only when the list is not already empty, so the very first load shows no dialog.
        if (nowPage == 1) {
            taskRequestSeq++;
            if (list.size() > 0) {
                list.clear();
                lastPage = 0;

                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(activity, "加载中...");
                }
                loadingDialog.show();
            }
        }
        // Captured per request so the callback can tell whether a newer page-1 round began
        // meanwhile.
        final int seq = taskRequestSeq;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", nowPage++);
        paramMap.put("category", category);
        // Category 0 uses the getTask endpoint; any other category, here 4, uses daichao_Task.
        APIUtils.postWithSignature((category == 0 ? "api/tasks/getTask" : "api/tasks/daichao_Task"), paramMap, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.logE(s);
                // Example: the quick tab is opened (seq 1), then the loan tab (seq 2) before the
                // first reply arrives; the quick reply sees 1 != 2 and returns, leaving rows and
                // the dialog to the loan reply.
                if (seq != taskRequestSeq) return;
                MakeHallData result = ResultUtils.getData(s, MakeHallData.class);
                if (result.ok()) {
                    // An empty first page shows a toast but still falls through, so lastPage and
                    // the adapter are updated.
                    if (result.getData().getTotal() == 0 && result.getData().getData().size() == 0) {
                        showToastLong("暂无数据!");
                    }
                    lastPage = result.getData().getLast_page();//总页数
                    list.addAll(result.getData().getData());
                    // Rows accumulate across pages and the whole list is handed to the adapter
                    // each time.
                    rightAdapter.replaceData(list);
                }
                // The dialog is closed whether or not result.ok() held, but not for a reply
                // discarded above.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                LogUtils.logE(throwable.toString());
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 更多精彩
     */
    private void getTaskYBBUrl() {

        // Without a stored login token no request is made.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) return;

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/docking/ybb_tasks", paramMap, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(TAG, s);
                ComStringData result = ResultUtils.getData(s, ComStringData.class);
                // The response's data field is the URL itself; an empty value opens nothing.
                if (!TextUtils.isEmpty(result.getData())) {
                    Bundle bundle = new Bundle();
                    // The web page gets an empty title and the returned URL.
                    bundle.putString("title", "");
                    bundle.putString("url", result.getData());
                    jumpToPage(WebViewActivity.class, bundle);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                LogUtils.log(throwable.toString());
            }
        });
    }

    /**
     * 获取限玩广告列表
     */
    private void getXianWanAdsData() {

        // No request without a login token; nowPage is then left unchanged.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        // Page 1 clears earlier ads and, only if there were any, shows the loading dialog.
        if (nowPage == 1) {
            if (xwList.size() > 0) {
                xwList.clear();
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(activity, "加载中...");
                }
                loadingDialog.show();
            }
        }


        // On Android 6.0 and later the request is skipped until READ_PHONE_STATE is granted, which
        // getDeviceId below needs; nowPage is not incremented in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return;

        int androidosv;
        String imeiSN;

        // On API 29 and above the OS version is sent as 28 and the device id comes from
        // StringUtil.getImeiCode(); below 29 the real SDK level and TelephonyManager.getDeviceId()
        // are used.
        if (Build.VERSION.SDK_INT >= 29) {
            androidosv = 28;
            imeiSN = StringUtil.getImeiCode();
        } else {
            androidosv = Build.VERSION.SDK_INT;
            imeiSN = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }

        LogUtils.logE(TAG, "deviceId=" + imeiSN);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", AppSPUtils.userToken());
        paramMap.put("androidosv", androidosv);
        paramMap.put("msaoaid", "");
        paramMap.put("deviceid", imeiSN);
        paramMap.put("ptype", "2");
        // Sent then incremented, so repeated load-more calls on the ad tab request pages 1, 2, 3
        // and so on with no last-page check.
        paramMap.put("page", nowPage++);

        APIUtils.postWithSignature("api/xianwamgame/ads_lists", paramMap, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                LogUtils.logJson(s);

                // Closed before parsing, so the dialog goes away even when result.ok() is false.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                XianWanData result = ResultUtils.getData(s, XianWanData.class);
                if (result.ok()) {
                    // New ads are appended to xwList and the whole list is handed back to the
                    // adapter.
                    xwList.addAll(result.getData().getItems());
                    xwAdapter.replaceData(xwList);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                LogUtils.logE(throwable.toString());
                showToast(throwable.toString());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    //检查权限，有权限则写plan日历事件
    private void checkCalendarPermission() {
        // Requests the calendar permission group through AndPermission: on grant a reminder event
        // is replaced, on denial a toast is shown, and the rationale step shows a dialog whose
        // buttons continue or cancel the request.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CALENDAR)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        LogUtils.logE("授权成功");
                        //先清除，再写
                        CalendarReminderUtils.deleteCalendarEvent(activity, activity.getString(R.string.app_name_normal) + "-您的0元体验即将到期，到期将为您自动续费，请保持账户余额充足，以免影响任务收益～!");

                        // The event starts 23 hours from now: 23 * 1000 * 60 * 60 = 82,800,000 ms,
                        // which fits in an int before being added to the long timestamp. Its title
                        // matches the one passed to deleteCalendarEvent just above.
                        CalendarReminderUtils.addCalendarEvent(activity, activity.getString(R.string.app_name_normal) + "-您的0元体验即将到期，到期将为您自动续费，请保持账户余额充足，以免影响任务收益～!", "您的0元体验即将到期，到期将为您自动续费，请保持账户余额充足，以免影响任务收益～!", System.currentTimeMillis() + 23 * 1000 * 60 * 60, 1, 1);

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        showToast("权限被拒绝！");
                        if (AndPermission.hasAlwaysDeniedPermission(activity, data)) {
                            //再次请求
                            checkCalendarPermission();
                        }
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    //二次提示
                    @Override
                    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {

                        String message = "请授权该下的权限：\n\n" + Permission.transformText(context, data);
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle("授权提示")
                                .setMessage(message)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // execute() continues the pending request and cancel()
                                        // abandons it; the dialog is not cancelable, so one of the
                                        // two buttons must be chosen.
                                        executor.execute();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.cancel();
                                    }
                                })
                                .show();
                    }
                })
                .start();
    }
}
