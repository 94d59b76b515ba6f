/*
 * Shows one task fetched from the server and walks the user through claiming it, opening its link
 * or QR code, and submitting screenshots for review. Game tasks show game steps and
 * recharge-return lists instead of a submit tab. initView checks the intent extras and calls
 * freshData. freshData posts to api/task/detail, parses a TaskDetailsBean, builds the fragments in
 * initFragment and then fills the header and action button in updateUI and updateBtnStatus. The
 * action button is routed by checkActionNeedToDo using the cached task_status. A submission runs
 * startUploadTask, then Luban compression, then copying, then image upload, then startEndDeal,
 * then api/task/verify, then the success, share and VIP dialogs.
 */
package com.solbetia.jiyu.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ResponseBean.ShareRep;
import com.solbetia.jiyu.bean.ResponseBean.UserInfoRep;
import com.solbetia.jiyu.bean.TaskDetailsBean;
import com.solbetia.jiyu.bean.TaskUploadImageBean;
import com.solbetia.jiyu.constant.ConfigConstant;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.helper.FilesCopyHelper;
import com.solbetia.jiyu.helper.UploadImageHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.module_task.bean.TaskChargeReturnBean;
import com.solbetia.jiyu.module_task.bean.TaskDetailsStepBean;
import com.solbetia.jiyu.module_task.fragment.NewTaskDetailsFragment;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.ui.fragment.ChargeReturnFragment;
import com.solbetia.jiyu.ui.fragment.TaskGameFragment;
import com.solbetia.jiyu.ui.fragment.TaskLinkFragment;
import com.solbetia.jiyu.ui.fragment.TaskUploadFragment;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.alone.MakeMoneyTopMustDoDialog;
import com.solbetia.jiyu.views.dialog.alone.SecondUploadedDoneDialog;
import com.solbetia.jiyu.views.dialog.alone.TaskUploadedSuccessDialog;
import com.solbetia.jiyu.views.dialog.alone.TaskVipCanGetDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Four tab indices drive a single FrameLayout, and replace() hides and shows fragments inside it.
 * task_status, taskDetailsBean and loadingDialog are shared by every network callback and are
 * overwritten on each refresh.
 */
public class TaskDetailsNormalActivity extends BaseActivity {

    /**
     * ButterKnife injects these views from the layout returned by getLayoutId; they are null until
     * binding has run.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ll_task_step)
    LinearLayout llTaskStep;
    @BindView(R.id.view_task_step_indicator)
    View viewTaskStepIndicator;
    @BindView(R.id.tv_task_step_tab)
    TextView tvTaskStepTab;
    @BindView(R.id.ll_task_link)
    LinearLayout llTaskLink;
    @BindView(R.id.view_task_link_indicator)
    View viewTaskLinkIndicator;
    @BindView(R.id.tv_task_link_tab)
    TextView tvTaskLinkTab;
    @BindView(R.id.ll_task_submit)
    LinearLayout llTaskSubmit;
    @BindView(R.id.view_task_submit_indicator)
    View viewTaskSubmitIndicator;
    @BindView(R.id.tv_task_submit_tab)
    TextView tvTaskSubmitTab;
    @BindView(R.id.ll_task_details_tab)
    LinearLayout llTaskDetailsTab;
    @BindView(R.id.iv_task_icon)
    ImageView ivTaskIcon;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.tv_task_downloaded)
    TextView tvTaskDownloaded;
    @BindView(R.id.tv_task_description)
    TextView tvTaskDescription;
    @BindView(R.id.tv_task_reward_intro_normal)
    TextView tvTaskRewardIntroNormal;
    @BindView(R.id.tv_task_reward_intro_vip)
    TextView tvTaskRewardIntroVip;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.tv_cancel_task)
    TextView tvCancelTask;
    @BindView(R.id.btn_action_normal_task_normal)
    Button btnActionNormalTaskNormal;
    @BindView(R.id.btn_action_normal_task_vip)
    Button btnActionNormalTaskVip;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_action_normal_user)
    LinearLayout llActionNormalUser;
    @BindView(R.id.iv_game_description)
    ImageView ivGameDescription;
    @BindView(R.id.tv_change_return)
    TextView tvChangeReturn;
    @BindView(R.id.view_change_return)
    View viewChangeReturn;
    @BindView(R.id.ll_change_return)
    LinearLayout llChangeReturn;
    /**
     * Visible only when the task's delimitation flag equals 1; initFragment sets it on every
     * detail response.
     */
    @BindView(R.id.ll_is_limit)
    LinearLayout llIsLimit;

    /**
     * Tab indices passed to changTabStatus and compared in onBackPressed. TAB_TASK_DETAILS is the
     * root tab that Back returns to.
     */
    private final int TAB_TASK_DETAILS = 0;
    private final int TAB_TASK_LINK = 1;
    private final int TAB_TASK_UPLOAD = 2;
    private final int TAB_GAME_CHARGE_RETURN = 3;
    /**
     * Assigned before changTabStatus checks task_status. It therefore holds the requested tab even
     * when the link or upload case returns early.
     */
    private int currentTabSelected = TAB_TASK_DETAILS;

    /**
     * Task id from the intent. It must be non-empty, or initView finishes, and it is sent with
     * every task request.
     */
    private String id = null;
    /**
     * Intent extras where -1 means missing. checkMustTodo shows the must-do dialog only when both
     * are 0.
     */
    private int isEssential, isDone;
    /**
     * Copied from taskDetailsBean.getDoneNum() when verify succeeds, before the refresh replaces
     * the bean. checkIsSecondTask compares it with 1.
     */
    private int doneTaskNum;
    /**
     * Reward string from the intent, sent only to api/task/detail; getTask sends the bean's reward
     * instead.
     */
    private String reward;
    /**
     * Phone and remark are read from the upload fragment when the user presses submit, and are
     * later sent to api/task/verify.
     */
    private String userPhone;
    private String taskRemark;
    /**
     * True only after changeTabStatusToUploadTaskTab has run. The link tab and the non-game
     * details tab reset it, and checkActionNeedToDo uploads only while it is true.
     */
    private boolean isCanUploadTask = false;
    /**
     * URLs returned by UploadImageHelper, joined with commas in startEndDeal.
     */
    private List<String> uploadUrl = new ArrayList<>();

    /**
     * Cached by updateBtnStatus from the bean. It is 0 until the first detail response, then -1
     * unclaimed, 0 claimed, 1 done, 2 in review or 3 rejected, following the button labels.
     */
    private int task_status;
    private TaskDetailsBean taskDetailsBean;
    /**
     * Kept so changTabStatus can rebuild a fragment from the same data when its field is null.
     */
    private List<TaskDetailsBean.TaskStep> taskGameSteps = new ArrayList<>();
    private List<TaskDetailsStepBean> taskDetailsStepBeanList = new ArrayList<>();

    private List<TaskChargeReturnBean> taskChargeReturnBeanList = new ArrayList<>();

    /**
     * Replaced by new instances in startUploadTask and showShareDialog. Each callback dismisses
     * whichever instance the field holds when it runs.
     */
    private LoadingDialog loadingDialog;
    /**
     * Comes from stored preferences or an async fetch, so it can still be null when updateUI runs.
     * checkActionNeedToDo treats null as an ordinary user.
     */
    private UserInfoRep userInfoRep;
    private ShareRep shareRep;

    /**
     * Set from getIsGame() == 1 on every successful detail response, before initFragment picks the
     * fragment set.
     */
    private boolean isGameTask = false;

    /**
     * typeOfLink is 0 when url is empty, and the link fragment then receives qrcode. Otherwise it
     * is 1 and the fragment receives url.
     */
    private String url;
    private String qrcode;
    private int typeOfLink;

    //fragment部分
    private TaskGameFragment taskGameFragment;
    private TaskLinkFragment taskLinkFragment;
    private TaskUploadFragment taskUploadFragment;
    private ChargeReturnFragment chargeReturnFragment;
    private NewTaskDetailsFragment newTaskDetailsFragment;

    /**
     * Text colours for the selected tab and the unselected tabs, parsed with Color.parseColor at
     * each tab switch.
     */
    private final String COLOR_SELECTED = "#FF670B";
    private final String COLOR_NORMAL = "#4D4D4D";

    //Fragment Replace时的变量
    private Fragment currentFragment = null;

    @Override
    protected int getLayoutId() {
        // BaseActivity inflates this layout; the bound fields above must exist in it.
        return R.layout.activity_task_details_normal;
    }

    /**
     * Reads the extras, finishing early on bad input, then shows the loading dialog and starts the
     * first detail request.
     */
    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // getIntExtra returns the default -1 when the key is absent, which lets the check below
        // detect a missing extra.
        isEssential = getIntent().getIntExtra("isEssential", -1);
        isDone = getIntent().getIntExtra("isDone", -1);
        reward = getIntent().getStringExtra("reward");
        // The return is needed because finish() does not stop this method. Without it the request
        // would still be sent.
        if (isEssential == -1 || isDone == -1) {
            ToastUtils.showLong("缺少必要的参数，详情页面访问失败。");
            finish();
            return;
        }

        if (StringUtils.isEmpty(id)) {
            ToastUtils.showLong("缺少必要的参数，详情页面访问失败。");
            finish();
            return;
        }

        //默认显示加载框
        loadingDialog = new LoadingDialog(this, "正在加载任务详情 ... ");
        // Dismissed by freshData's success or error callback.
        loadingDialog.show();

        //修改压缩路径
        ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES =
                Environment.getExternalStorageDirectory().getPath() + "/JY/.tmp/";

        //本地没有用户信息时从接口获取
        userInfoRep = AppSPUtils.userInfo();
        // Only fetched when nothing is stored. The result can arrive after updateUI, and if the
        // fetch fails the field stays null.
        if (userInfoRep == null) {
            API.getUserInfo(new API.OnResultInterface<UserInfoRep>() {
                @Override
                public void success(UserInfoRep userInfoRep) {
                    TaskDetailsNormalActivity.this.userInfoRep = userInfoRep;
                }

                @Override
                public void failed() {

                }
            });
        }

        // false keeps the first load on the details tab instead of jumping to the upload tab.
        freshData(false);
    }

    /**
     * Posts token, id and reward to api/task/detail. On success it rebuilds the fragments and the
     * UI; with isAfterUploaded true it also opens the upload tab. It returns without sending a
     * request when no token is stored.
     */
    private void freshData(boolean isAfterUploaded) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", id);
        map.put("reward", reward);
        APIUtils.postWithSignature("api/task/detail", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: " + s);
                // Dismissed before parsing so that every response path closes it.
                loadingDialog.dismiss();
                if (APIResultDataParseUtils.isSuccess(s)) {
                    JSONObject data = APIResultDataParseUtils.getData(s);
                    // Null data only shows a toast and the activity stays open. A non-success
                    // response, in contrast, finishes the activity.
                    if (data == null) {
                        ToastUtils.showLong("任务不存在，已经过期，或者获取失败，请稍后再试。");
                        return;
                    }
                    taskDetailsBean = data.toJavaObject(TaskDetailsBean.class);
                    Log.d(TAG, "onSuccess: 状态" + taskDetailsBean.getTask_status());
                    // Must be set before initFragment, which chooses the game or normal fragment
                    // set from it.
                    isGameTask = taskDetailsBean.getIsGame() == 1;
                    // initFragment runs before updateUI. updateBtnStatus may open the upload tab,
                    // which replaces in the upload fragment created there.
                    initFragment(data);
                    updateUI(isAfterUploaded);
                } else {
                    ToastUtils.showLong("任务不存在，已经过期，或者获取失败，请稍后再试。");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e, boolean needRetry) {
                loadingDialog.dismiss();
                ToastUtils.showLong("网络访问出错，任务详情获取失败，请稍后再试。");
                // After the base class handles the error, the activity closes because it has
                // nothing to show.
                super.onError(e, needRetry);
                TaskDetailsNormalActivity.this.finish();
            }
        });

    }

    /**
     * 根据任务类型初始化各个fragment。
     */
    private void initFragment(JSONObject data) {

        //初始化链接Fragment
        qrcode = taskDetailsBean.getQrcode();
        // An empty url means the link tab shows the QR code; e.g. url "" gives typeOfLink 0 and
        // passes qrcode instead.
        url = taskDetailsBean.getUrl();
        if (StringUtils.isEmpty(url)) {
            typeOfLink = 0;
        } else {
            typeOfLink = 1;
        }

        // delimitation 1 shows the limit marker; any other value hides it.
        llIsLimit.setVisibility(taskDetailsBean.getDelimitation() == 1 ? View.VISIBLE : View.GONE);

        // Game tasks show the image description and the steps, recharge-return and link tabs, but
        // no submit tab.
        if (isGameTask) {
            ivGameDescription.setVisibility(View.VISIBLE);
            tvTaskDescription.setVisibility(View.GONE);
            taskGameFragment = new TaskGameFragment();
            List<TaskDetailsBean.TaskStep> steps = new APIResultDataParseUtils.COVERT<>(data.toJSONString())
                    .toListByArray(TaskDetailsBean.TaskStep.class, data.getJSONArray("step"));
            // Kept for changTabStatus to rebuild the fragment without reparsing the response.
            taskGameSteps = steps;
            // If steps is null, size() throws, and the catch only logs instead of crashing the
            // callback.
            try {
                Log.d(TAG, "initFragment: " + steps.size());
            } catch (Exception e) {
                Log.d(TAG, "initFragment: " + "eee " + e);
            }
            Bundle bundle = new Bundle();
            // Fragments receive their list as a fastjson string under the key "list".
            bundle.putString("list", JSONObject.toJSONString(steps));
            taskGameFragment.setArguments(bundle);

            //初始化充值返现Fragment
            chargeReturnFragment = new ChargeReturnFragment();
            // The recharge array feeds the recharge-return tab, which is created here but not
            // shown until that tab is chosen.
            List<TaskChargeReturnBean> taskChargeReturnBeans = new APIResultDataParseUtils.COVERT<>(data.toJSONString())
                    .toListByArray(TaskChargeReturnBean.class, data.getJSONArray("recharge"));
            taskChargeReturnBeanList = taskChargeReturnBeans;
            try {
                Log.d(TAG, "initFragment: " + taskChargeReturnBeans.size());
            } catch (Exception e) {
                Log.d(TAG, "initFragment: " + "eee " + e);
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("list", JSONObject.toJSONString(taskChargeReturnBeans));
            chargeReturnFragment.setArguments(bundle1);

            // On a refresh new instances are created. replace then hides the previous fragment and
            // adds the new one, so older instances stay in the container hidden.
            replace(taskGameFragment);

            // Swaps the submit tab for the recharge-return tab on game tasks.
            llChangeReturn.setVisibility(View.VISIBLE);
            llTaskSubmit.setVisibility(View.GONE);
        } else {
            // Normal tasks show the text subtitle and the step list.
            ivGameDescription.setVisibility(View.GONE);
            tvTaskDescription.setVisibility(View.VISIBLE);
            //初始化任务详情Fragment
            List<TaskDetailsStepBean> list = new APIResultDataParseUtils.COVERT<>(data.toJSONString())
                    .toListByArray(TaskDetailsStepBean.class, data.getJSONArray("step"));
            // Stored for rebuilding in changTabStatus; the loop below only logs each step.
            taskDetailsStepBeanList = list;
            for (TaskDetailsStepBean bean : taskDetailsStepBeanList) {
                Log.d(TAG, "initFragment: " + bean);
            }
            Bundle bundle = new Bundle();
            bundle.putString("list", JSONObject.toJSONString(list));
            // The details fragment is shown right away; the upload fragment created below is added
            // only when its tab is opened.
            newTaskDetailsFragment = new NewTaskDetailsFragment();
            newTaskDetailsFragment.setArguments(bundle);
            replace(newTaskDetailsFragment);

            // Normal tasks show the submit tab and hide the recharge-return tab.
            llTaskSubmit.setVisibility(View.VISIBLE);
            llChangeReturn.setVisibility(View.GONE);

            //初始化上传截图Fragment
            taskUploadFragment = new TaskUploadFragment();
        }
        // Built for both task kinds. taskId is "tid" plus the id, e.g. id 57 gives "tid57".
        taskLinkFragment = new TaskLinkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typeOfLink);
        // Type 0 passes qrcode and type 1 passes url, matching the choice made above.
        bundle.putString("url", typeOfLink == 0 ? qrcode : url);
        bundle.putString("taskId", "tid" + taskDetailsBean.getId());
        taskLinkFragment.setArguments(bundle);

    }

    /**
     * Fills the header from the bean. getReward0 is the ordinary reward and getReward1 the member
     * reward, e.g. reward0 "2" makes the button read "赚2元".
     */
    private void updateUI(boolean isAfterUploaded) {
        GlideUtils.loadImage(taskDetailsBean.getFile(), ivTaskIcon);
        tvTaskTitle.setText(taskDetailsBean.getTitle());
        tvTaskDownloaded.setText(taskDetailsBean.getDownload() + "人已经完成");
        tvTaskDescription.setText(taskDetailsBean.getSubtitle());
        tvTaskRewardIntroNormal.setText("普通奖金" + taskDetailsBean.getReward0() + "元");
        tvTaskRewardIntroVip.setText("会员奖金" + taskDetailsBean.getReward1() + "元");
        btnActionNormalTaskNormal.setText("赚" + taskDetailsBean.getReward0() + "元");
        btnActionNormalTaskVip.setText("赚" + taskDetailsBean.getReward1() + "元");

        // Runs before the grade check below, which can only hide the reward row; nothing in this
        // method shows it again.
        updateBtnStatus(isAfterUploaded);
        //非普通用户隐藏提高奖金的按钮栏。
        if (userInfoRep != null && userInfoRep.getGrade() != 0) {
            // Any grade other than 0 counts as a member, and the buttons offering a higher reward
            // are hidden.
            llActionNormalUser.setVisibility(View.GONE);
        }
    }

    /**
     * Maps task_status to the action button's text and background, caches the status for the click
     * handlers, and may open the upload tab.
     */
    private void updateBtnStatus(boolean isAfterUploaded) {
        int task_status = taskDetailsBean.getTask_status();
        // The field is what checkActionNeedToDo and changTabStatus read, so it must be refreshed
        // on every detail response.
        this.task_status = task_status;
        // Game tasks only distinguish -1 (claim) and 3 (rejected); statuses 0, 1 and 2 all offer
        // the game download.
        if (isGameTask) {
            if (task_status == -1) {
                btnAction.setText("领取任务");
                btnAction.setBackgroundResource(R.drawable.btn_s_task_details_normal);
            } else if (task_status == 3) {
                llActionNormalUser.setVisibility(View.GONE);
                btnAction.setText("已拒绝");
                btnAction.setBackgroundResource(R.drawable.btn_s_task_details_disabled);
            } else {
                //状态是1,2,0 都是正常状态
                llActionNormalUser.setVisibility(View.GONE);
                btnAction.setText("下载游戏");
                btnAction.setBackgroundResource(R.drawable.btn_s_task_details_normal);
            }
        } else {
            // Normal tasks have one label per status. Only -1 keeps the reward row visible,
            // because claiming is still possible.
            switch (task_status) {
                case -1:
                    btnAction.setText("领取任务");
                    btnAction.setBackgroundResource(R.drawable.btn_s_task_details_normal);
                    break;
                case 0:
                    llActionNormalUser.setVisibility(View.GONE);
                    btnAction.setText("已领取");
                    btnAction.setBackgroundResource(R.drawable.btn_s_task_details_disabled);
                    break;
                case 1:
                    llActionNormalUser.setVisibility(View.GONE);
                    btnAction.setText("已完成");
                    btnAction.setBackgroundResource(R.drawable.btn_s_task_details_normal);
                    break;
                case 2:
                    llActionNormalUser.setVisibility(View.GONE);
                    btnAction.setText("审核中");
                    btnAction.setBackgroundResource(R.drawable.btn_s_task_details_disabled);
                    break;
                case 3:
                    llActionNormalUser.setVisibility(View.GONE);
                    btnAction.setText("已拒绝，点击此处重新提交");
                    btnAction.setBackgroundResource(R.drawable.btn_s_task_details_disabled);
                    break;
                // Any other value disables the button and hides the submit tab, leaving the user
                // unable to act on this task.
                default:
                    btnAction.setText("未知状态，任务审核中或者丢了~");
                    btnAction.setEnabled(false);
                    btnAction.setClickable(false);
                    llTaskSubmit.setVisibility(View.GONE);


            }
        }

        // After a submission the refresh lands on the upload tab, so the submitted images are
        // shown in review mode.
        if (isAfterUploaded) {
            changTabStatus(TAB_TASK_UPLOAD);
        }
    }

    /**
     * Routes every bound click. btn_action and the ordinary-reward button share
     * checkActionNeedToDo; the member-reward button opens the VIP dialog.
     */
    @OnClick({R.id.ll_task_step,
            R.id.ll_task_link,
            R.id.btn_action,
            R.id.ll_task_submit,
            R.id.ivLeft,
            R.id.ll_change_return,
            R.id.btn_action_normal_task_normal,
            R.id.btn_action_normal_task_vip,
            R.id.tv_cancel_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_task_step:
                // Tab switches go through changTabStatus, which refuses the link and upload tabs
                // while the task is unclaimed.
                changTabStatus(TAB_TASK_DETAILS);
                break;
            case R.id.ll_task_link:
                changTabStatus(TAB_TASK_LINK);
                break;
            case R.id.btn_action:
                checkActionNeedToDo();

                break;
            case R.id.ll_task_submit:
                changTabStatus(TAB_TASK_UPLOAD);
                break;
            case R.id.ivLeft:
                // The back arrow closes the activity directly, skipping the tab fallback in
                // onBackPressed.
                finish();
                break;
            case R.id.ll_change_return:
                changTabStatus(TAB_GAME_CHARGE_RETURN);
                break;
            // Shown regardless of grade; for members the containing row is hidden by updateUI.
            case R.id.btn_action_normal_task_vip:
                //如果没有VIP，提示
                showVipCanGetDialog();

                break;
            case R.id.btn_action_normal_task_normal:
                checkActionNeedToDo();

                break;
            default:
                break;
        }
    }

    /**
     * Confirming opens the subscription page and closes this activity; cancelling leaves the
     * activity as it is.
     */
    private void showVipCanGetDialog() {
        new TaskVipCanGetDialog(TaskDetailsNormalActivity.this, new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String url) {
                //去开通VIP
                jumpToPage(SubscribeVIPActivity.class);
                TaskDetailsNormalActivity.this.finish();

            }

            @Override
            public void onActionCanceled(String url) {

            }
        }).show();
    }

    /**
     * task_status -1 claims the task. Otherwise a game task opens its URL, and a normal task
     * uploads from the upload tab or, when rejected, jumps to that tab.
     */
    private void checkActionNeedToDo() {
        if (task_status == -1) {
            // A null or grade-0 user is treated as ordinary and must pass the must-do check before
            // claiming.
            if (userInfoRep == null || userInfoRep.getGrade() == 0) {
                //普通用户需要先判断是否必做
                checkMustTodo();
            } else {
                //不用做判断了，直接领取
                getTask();
            }
            // Claiming never falls through to the download or upload logic below.
            return;
        }
        // An empty URL stops early, because Uri.parse of an empty string cannot be opened.
        if (isGameTask) {
            if (StringUtils.isEmpty(url)) {
                ToastUtils.showShort("该游戏网址为空，暂时无法下载游戏。");
                return;
            }
            try {
                // ACTION_VIEW needs an app that handles the URL. If none is found the exception is
                // caught, and the URL is copied to the clipboard for manual pasting.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                ToastUtils.showShort("未找到匹配的应用打开浏览器。已将网址复制。请打开浏览器粘贴后访问");
            }

        } else {
            //当前展示的是任务提交fragment时，进行上传操作
            if (isCanUploadTask) {
                // isCanUploadTask is true only while the upload tab is showing, so
                // taskUploadFragment exists here.
                userPhone = taskUploadFragment.getPhone();
                taskRemark = taskUploadFragment.getRemark();
                // The phone number is required; the remark may be empty and is sent as given.
                if (StringUtils.isEmpty(userPhone)) {
                    ToastUtils.showLong("任务手机号不能为空。");
                    return;
                }
                // Asynchronous, so this method continues to the status-3 check while compression
                // starts.
                startUploadTask();
            }
            // For a rejected task the button opens the upload tab. If that tab is already showing,
            // replace returns early because the fragment is unchanged.
            if (task_status == 3 && !isGameTask) {
                //直接跳去任务截图界面。
                changTabStatus(TAB_TASK_UPLOAD);
            }
        }

    }

    /**
     * 普通用户领取任务前的判断。
     */
    private void checkMustTodo() {
        // Ordinary users whose task is both not essential (0) and not done (0) are shown the
        // must-do dialog instead of claiming.
        if (isEssential == 0 && isDone == 0) {
            //提示开通VIP，或返回去做普通任务。
            new MakeMoneyTopMustDoDialog(TaskDetailsNormalActivity.this, new DialogSimpleInterface<String>() {
                // Confirming goes to the VIP subscription page and closes this activity without
                // claiming.
                @Override
                public void onActionDone(String url) {

                    //去开通VIP
                    jumpToPage(SubscribeVIPActivity.class);

                    TaskDetailsNormalActivity.this.finish();
                }

                @Override
                public void onActionCanceled(String url) {
                    //通知切换到赚钱页面
                    EventBusHelper<Integer> eventBusHelper = new EventBusHelper<>();
                    // Two events are posted on the default EventBus before finishing: one asks the
                    // home screen to switch to its earning tab, and the other reports that an
                    // ordinary user cannot do this task.
                    eventBusHelper.setEventName("event_home_go_to_make_money_fragment");
                    eventBusHelper.setResultCode(EventBusHelper.ResultType.SUCCESSS);
                    EventBus.getDefault().post(eventBusHelper);

                    //通知普通用户无法做该任务
                    EventBusHelper<Integer> gotoTaskDetailsWhenToNormalFragment = new EventBusHelper<>();
                    gotoTaskDetailsWhenToNormalFragment.setEventName("event_task_cannot_do_with_normal");
                    gotoTaskDetailsWhenToNormalFragment.setResultCode(EventBusHelper.ResultType.SUCCESSS);
                    EventBus.getDefault().post(gotoTaskDetailsWhenToNormalFragment);

                    TaskDetailsNormalActivity.this.finish();
                }
            }).show();
        } else {
            // Any other combination claims the task directly.
            getTask();
        }
    }


    /**
     * Posts token, id, the bean's reward and the device IMEI to api/task/get. A successful claim
     * reloads the details to pick up the new status.
     */
    private void getTask() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", id);
        map.put("reward", taskDetailsBean.getReward());
        map.put("device", PhoneUtils.getIMEI());
        APIUtils.postWithSignature("api/task/get", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: " + s);
                if (APIResultDataParseUtils.isSuccess(s)) {
                    ToastUtils.showLong("任务领取成功，可以开始做任务了。");
                    // false keeps the user on the details tab; updateBtnStatus then shows the
                    // claimed state.
                    freshData(false);
                } else {
                    // Appending an empty string turns a null message into the text "null" instead
                    // of passing null to the toast.
                    ToastUtils.showLong(APIResultDataParseUtils.getMessage(s) + "");
                }
            }

            @Override
            public void onError(Throwable e, boolean needRetry) {
                ToastUtils.showLong("任务领取失败");
                // Shows its own toast before the base class handles the error.
                super.onError(e, needRetry);
            }
        });
    }

    /**
     * Starts a submission: reads the chosen images, clears both compression locations, then
     * compresses all files in one batch. Success hands the result to moveFileAndRenameFile.
     */
    private void startUploadTask() {
        List<File> file = taskUploadFragment.getImage();
        if (file == null || file.size() == 0) {
            ToastUtils.showLong("没有选择图片，无法上传。");
            return;
        } else {
            for (File file1 : file) {
                Log.d(TAG, "onSuccess: 压缩前路径：" + file1.getPath() + "大小：" + FileUtils.getSize(file1));
            }
            // Overwrites the field; later steps dismiss this instance.
            loadingDialog = new LoadingDialog(this, "正在上传图片");
            loadingDialog.show();

            //压缩
            //清空Luban的cache的压缩图片
            FileUtils.delete(getCacheDir().getPath() + "/luban_disk_cache");
            // Deletes and recreates the copy destination so only this submission's files are in
            // it. The line above clears Luban's own disk cache.
            FileUtils.delete(ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES);
            FileUtils.createOrExistsDir(ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES);

            // setMaxSize(300) and putGear(4) configure Luban's output. The multi-file listener
            // receives all results in one list.
            Luban.compress(TaskDetailsNormalActivity.this, file)
                    .setMaxSize(300)
                    .putGear(4)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(List<File> list) {

                            // An empty result list ends the submission and closes the dialog.
                            if (list.size() == 0) {
                                ToastUtils.showLong("图片未能成功成功上传，文件可能已经被删除");
                                loadingDialog.dismiss();
                            } else {
                                //移动+重命名
                                moveFileAndRenameFile(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure ends the submission.
                            loadingDialog.dismiss();
                            ToastUtils.showLong("图片文件被删除");
                        }
                    });
        }
    }


    /**
     * Copies the compressed files into the temp directory with FilesCopyHelper. The copies go on
     * to upload; a failure only closes the dialog.
     */
    private void moveFileAndRenameFile(List<File> files) {
        new FilesCopyHelper(this, files, ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES)
                .startCopy(new FilesCopyHelper.OnCopyListerner() {
                    @Override
                    public void success(List<File> files) {
                        // Logs the copy time, then uploads the copied list rather than the
                        // compressed originals.
                        Log.d(TAG, "success: 复制文件成功。时间戳" + System.currentTimeMillis());
                        startUploadImage(files);
                    }

                    @Override
                    public void failed() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void start() {

                    }
                });

    }


    /**
     * Uploads the files with UploadImageHelper. A full success stores the returned URLs and
     * submits them for review.
     */
    private void startUploadImage(List<File> files) {
        // An empty list ends here with a toast instead of reaching the helper.
        if (files == null || files.size() == 0) {
            loadingDialog.dismiss();
            ToastUtils.showLong("上传失败，文件个数为0");
            return;
        }
        new UploadImageHelper(this, files).onStart(new UploadImageHelper.OnFileUploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int current, int total) {
                // current and total come from the helper; progress is only logged.
                Log.d(TAG, "onProgress: 正在上传第" + current + "/" + total + "个");
            }

            @Override
            public void onSuccessUploaded(List<String> url) {
                loadingDialog.dismiss();
                // Stored in the field because startEndDeal reads uploadUrl rather than taking a
                // parameter.
                uploadUrl = url;

                startEndDeal();
            }

            @Override
            public void onFailedUploaded(List<File> files) {
                // Only logs how many files failed.
                Log.d(TAG, "onFailedUploaded: 上传失败" + (files == null ? 0 : files.size()) + "个");
            }

            @Override
            public void onError(String Message) {
                // An upload error closes the dialog and logs the message; no toast is shown.
                loadingDialog.dismiss();
                Log.d(TAG, "onError: " + Message);
            }
        });

    }

    /**
     * Joins the uploaded URLs with commas and posts them to api/task/verify with id, phone, remark
     * and token. Success shows the success dialog and reloads the page.
     */
    private void startEndDeal() {
        // The guard is needed because deleteCharAt(0) on an empty builder would throw
        // StringIndexOutOfBoundsException.
        if (uploadUrl.size() == 0) {
            loadingDialog.dismiss();
            ToastUtils.showLong("任务上传失败，图片处理失败");
            return;
        }

        //拼接图片地址，提交任务审核
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : uploadUrl) {
            stringBuilder.append(",").append(s);
        }
        // Each URL was prefixed with a comma, so dropping the first character gives e.g.
        // ["a.jpg","b.jpg"], then ",a.jpg,b.jpg", then "a.jpg,b.jpg". This local shadows the url
        // field.
        String url = stringBuilder.deleteCharAt(0).toString();

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("file", url);
        map.put("task_phone", userPhone);
        map.put("remark", taskRemark);
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/task/verify", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: " + s);
                if (APIResultDataParseUtils.isSuccess(s)) {

                    // Read from the bean of the current load, before freshData(true) below
                    // replaces it.
                    doneTaskNum = taskDetailsBean.getDoneNum();
                    Log.d(TAG, "onSuccess:doneTaskNum " + doneTaskNum);

                    //上传成功，显示提示框。
                    taskUploadSuccess();

                    //刷新这个activity
                    freshData(true);

                } else {
                    // A rejected verify keeps the activity open so the user can retry.
                    loadingDialog.dismiss();

                    ToastUtils.showLong("任务上传不成功。");
                }
            }

            @Override
            public void onError(Throwable e, boolean needRetry) {
                // Network failure closes the dialog and leaves the rest to the base callback.
                loadingDialog.dismiss();
                super.onError(e, needRetry);
            }
        });
    }

    /**
     * Shown while freshData(true) reloads the page. Confirming starts sharing; cancelling goes
     * straight to checkIsSecondTask.
     */
    private void taskUploadSuccess() {

        new TaskUploadedSuccessDialog(this, new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String url) {
                // Closes whatever loading dialog the field holds before the share flow replaces
                // it.
                loadingDialog.dismiss();
                //去分享
                showShareDialog();
            }

            @Override
            public void onActionCanceled(String url) {
                checkIsSecondTask();
            }
        }).show();
    }

    //判断是否是第二个任务，只针对普通用户。
    private void checkIsSecondTask() {
        // Only grade-0 users whose doneTaskNum is 1 see the member prompt, e.g. getDoneNum() 1
        // before the refresh. Everyone else is sent back to the earning tab and the activity
        // closes.
        if (userInfoRep != null && userInfoRep.getGrade() == 0 && doneTaskNum == 1) {
            //提示开通会员
            new SecondUploadedDoneDialog(TaskDetailsNormalActivity.this, new DialogSimpleInterface<String>() {
                // Opening the VIP page does not finish this activity, unlike the cancel path.
                @Override
                public void onActionDone(String url) {
                    //去开通VIP
                    jumpToPage(SubscribeVIPActivity.class);
                }

                @Override
                public void onActionCanceled(String url) {
                    //通知切换到赚钱页面
                    EventBusHelper<Integer> eventBusHelper = new EventBusHelper<>();
                    // Asks the home screen to show its earning tab, then closes this page.
                    eventBusHelper.setEventName("event_home_go_to_make_money_fragment");
                    eventBusHelper.setResultCode(EventBusHelper.ResultType.SUCCESSS);
                    EventBus.getDefault().post(eventBusHelper);

                    TaskDetailsNormalActivity.this.finish();
                }
            }).show();
        } else {
            //通知切换到赚钱页面
            EventBusHelper<Integer> eventBusHelper = new EventBusHelper<>();
            // Same event as in the cancel path, posted before finishing.
            eventBusHelper.setEventName("event_home_go_to_make_money_fragment");
            eventBusHelper.setResultCode(EventBusHelper.ResultType.SUCCESSS);
            EventBus.getDefault().post(eventBusHelper);

            finish();
        }
    }

    /**
     * Fetches share data. Success opens the share menu; failure skips sharing and continues with
     * checkIsSecondTask.
     */
    private void showShareDialog() {
        loadingDialog = new LoadingDialog(TaskDetailsNormalActivity.this, "请求分享数据...");
        //去分享
        API.getShareData(new API.OnResultInterface<ShareRep>() {
            @Override
            public void success(ShareRep shareRep) {
                TaskDetailsNormalActivity.this.shareRep = shareRep;
                // Null-checked because the callbacks dismiss whatever the field holds when they
                // run.
                if (loadingDialog != null) loadingDialog.dismiss();
                startShare();
            }

            @Override
            public void failed() {
                if (loadingDialog != null) loadingDialog.dismiss();
                // Without share data the flow continues as if sharing had ended.
                checkIsSecondTask();  //走通过逻辑
            }
        });

    }

    /**
     * Opens the ShareSDK one-key share menu with the fetched title, text, logo and URL.
     * Completion, error and cancel all continue with checkIsSecondTask.
     */
    private void startShare() {
        PlatformActionListener paListener = new PlatformActionListener() {

            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {
                // A successful share shows a toast before continuing.
                ToastUtils.showShort("分享成功");
                checkIsSecondTask();  //走通过逻辑
            }

            public void onError(Platform plat, int action, Throwable t) {
                // 操作失败的处理代码
                checkIsSecondTask();  //走通过逻辑
            }

            public void onCancel(Platform plat, int action) {
                checkIsSecondTask();
            }
        };
        OnekeyShare oks = new OnekeyShare();

        // shareRep is set by showShareDialog before this method runs; the same URL is used for the
        // title link and the content link.
        oks.setTitle(shareRep.getTitle());
        oks.setTitleUrl(shareRep.getUrl());
        oks.setText(shareRep.getDesc());
        oks.setImageUrl(shareRep.getLogo());
        oks.setUrl(shareRep.getUrl());

        // 设置分享回调
        oks.setCallback(paListener);
        // 显示分享菜单
        oks.show(TaskDetailsNormalActivity.this);
    }

    /**
     * Updates the tab indicators, the action button and the fragment shown. Link and upload are
     * refused while task_status is -1, and null fragments are rebuilt from the stored lists.
     */
    private void changTabStatus(int tabSelected) {
        this.currentTabSelected = tabSelected;
        switch (tabSelected) {
            case TAB_TASK_DETAILS:
                // Restores the status label, because the upload tab overwrites the button text
                // with "立即上传".
                updateBtnStatus(false);

                // The link tab hides the button, so it must be made visible again here.
                btnAction.setVisibility(View.VISIBLE);

                //指示器的显示
                viewTaskStepIndicator.setVisibility(View.VISIBLE);
                tvTaskStepTab.setTextColor(Color.parseColor(COLOR_SELECTED));

                viewTaskLinkIndicator.setVisibility(View.INVISIBLE);
                tvTaskLinkTab.setTextColor(Color.parseColor(COLOR_NORMAL));

                viewTaskSubmitIndicator.setVisibility(View.INVISIBLE);
                tvTaskSubmitTab.setTextColor(Color.parseColor(COLOR_NORMAL));

                viewChangeReturn.setVisibility(View.INVISIBLE);
                tvChangeReturn.setTextColor(Color.parseColor(COLOR_NORMAL));

                // A null fragment is rebuilt from the stored list; an existing instance is reused
                // and replace only shows it.
                if (isGameTask) {
                    if (taskGameFragment == null) {
                        taskGameFragment = new TaskGameFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("list", JSONObject.toJSONString(taskGameSteps));
                        taskGameFragment.setArguments(bundle);
                    }
                    replace(taskGameFragment);

                } else {
                    if (newTaskDetailsFragment == null) {
                        newTaskDetailsFragment = new NewTaskDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("list", JSONObject.toJSONString(taskDetailsStepBeanList));
                        newTaskDetailsFragment.setArguments(bundle);
                    }
                    replace(newTaskDetailsFragment);
                    // Leaving the upload tab stops the action button from submitting.
                    isCanUploadTask = false;
                }
                break;
            case TAB_TASK_LINK:
                //还没有抢到任务
                if (task_status == -1) {
                    // The return skips all indicator and fragment changes, so the previous tab
                    // stays visible.
                    ToastUtils.showLong("任务尚未领取，无法查看，请先点击领取任务。");
                    return;
                }

                // The link tab has no action, so the button is hidden.
                btnAction.setVisibility(View.GONE);

                //指示器的显示
                viewTaskStepIndicator.setVisibility(View.INVISIBLE);
                tvTaskStepTab.setTextColor(Color.parseColor(COLOR_NORMAL));

                viewTaskLinkIndicator.setVisibility(View.VISIBLE);
                tvTaskLinkTab.setTextColor(Color.parseColor(COLOR_SELECTED));

                viewTaskSubmitIndicator.setVisibility(View.INVISIBLE);
                tvTaskSubmitTab.setTextColor(Color.parseColor(COLOR_NORMAL));

                viewChangeReturn.setVisibility(View.INVISIBLE);
                tvChangeReturn.setTextColor(Color.parseColor(COLOR_NORMAL));

                // Both branches build and show the link fragment the same way.
                if (isGameTask) {
                    if (taskLinkFragment == null) {
                        taskLinkFragment = new TaskLinkFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", typeOfLink);
                        bundle.putString("url", typeOfLink == 0 ? qrcode : url);
                        bundle.putString("taskId", "tid" + taskDetailsBean.getId());
                        taskLinkFragment.setArguments(bundle);
                    }
                    replace(taskLinkFragment);
                } else {
                    if (taskLinkFragment == null) {
                        taskLinkFragment = new TaskLinkFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", typeOfLink);
                        bundle.putString("url", typeOfLink == 0 ? qrcode : url);
                        bundle.putString("taskId", "tid" + taskDetailsBean.getId());
                        taskLinkFragment.setArguments(bundle);
                    }
                    replace(taskLinkFragment);
                }
                // Viewing the link disables uploading from the action button.
                isCanUploadTask = false;
                break;
            case TAB_TASK_UPLOAD:
                // An unclaimed task cannot be submitted; other statuses open the upload tab.
                if (task_status == -1) {
                    ToastUtils.showLong("任务尚未领取，无法提交，请先点击领取任务。");
                    return;
                }
                changeTabStatusToUploadTaskTab();
                break;
            // The recharge-return tab leaves the action button and isCanUploadTask as they were.
            case TAB_GAME_CHARGE_RETURN:

                //指示器的显示
                viewTaskStepIndicator.setVisibility(View.INVISIBLE);
                tvTaskStepTab.setTextColor(Color.parseColor(COLOR_NORMAL));

                viewTaskLinkIndicator.setVisibility(View.INVISIBLE);
                tvTaskLinkTab.setTextColor(Color.parseColor(COLOR_NORMAL));

                viewTaskSubmitIndicator.setVisibility(View.INVISIBLE);
                tvTaskSubmitTab.setTextColor(Color.parseColor(COLOR_NORMAL));

                viewChangeReturn.setVisibility(View.VISIBLE);
                tvChangeReturn.setTextColor(Color.parseColor(COLOR_SELECTED));

                // Rebuilt from taskChargeReturnBeanList if initFragment did not create it.
                if (chargeReturnFragment == null) {
                    chargeReturnFragment = new ChargeReturnFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("list", JSONObject.toJSONString(taskChargeReturnBeanList));
                    chargeReturnFragment.setArguments(bundle);
                }
                replace(chargeReturnFragment);

                break;
        }
    }

    /**
     * 变换Tab为上传截图那一栏;
     * 审核中或已完成时回显已经上传的内容，禁止编辑，但是可以预览。
     */
    private void changeTabStatusToUploadTaskTab() {

        // The submit button shows only for claimed (0) or rejected (3) tasks; done or in-review
        // tasks are view-only.
        btnAction.setVisibility(task_status == 0 || task_status == 3 ? View.VISIBLE : View.GONE);
        // Overrides the label set by updateBtnStatus; the details tab restores it.
        btnAction.setText("立即上传");
        btnAction.setBackgroundResource(R.drawable.btn_s_task_details_normal);

        //指示器的显示
        viewTaskStepIndicator.setVisibility(View.INVISIBLE);
        tvTaskStepTab.setTextColor(Color.parseColor(COLOR_NORMAL));

        viewTaskLinkIndicator.setVisibility(View.INVISIBLE);
        tvTaskLinkTab.setTextColor(Color.parseColor(COLOR_NORMAL));

        viewTaskSubmitIndicator.setVisibility(View.VISIBLE);

        viewChangeReturn.setVisibility(View.INVISIBLE);
        tvChangeReturn.setTextColor(Color.parseColor(COLOR_NORMAL));

        tvTaskSubmitTab.setTextColor(Color.parseColor(COLOR_SELECTED));

        // Created lazily for normal tasks whose initFragment has not run.
        if (taskUploadFragment == null) {
            taskUploadFragment = new TaskUploadFragment();
        }
        replace(taskUploadFragment);

        // Set even for statuses 1 and 2, where the button is hidden, so no upload can be triggered
        // then.
        isCanUploadTask = true;

        //审核中或已完成时设置为不能上传。
        if (task_status == 2 || task_status == 1) {
            // For done or in-review tasks the submitted URLs are wrapped as TaskUploadImageBean
            // items. A null or empty list gives an empty argument.
            List<String> taskUploadUrl = taskDetailsBean.getTask_file();
            List<TaskUploadImageBean> argument = new ArrayList<>();
            if (taskUploadUrl != null && taskUploadUrl.size() != 0) {
                for (String aString : taskUploadUrl) {
                    //将上传的图片保存，回显到上传界面。
                    TaskUploadImageBean uploadImageBean = new TaskUploadImageBean();
                    uploadImageBean.setUploadedUrl(aString);
                    argument.add(uploadImageBean);
                }
            }
            Log.d(TAG, "changTabStatus: 设置数据局");
            // Passes true plus the saved images, phone and remark, so the fragment shows the
            // earlier submission for viewing.
            taskUploadFragment.setAdapterAuitStatus(true, argument, taskDetailsBean.getTask_phone(), taskDetailsBean.getRemark());

        }
    }


    /**
     * Shows one fragment in fl_content by hiding the current one and adding or showing the target.
     * For example, from details to a not-yet-added link tab, details is hidden and link is added
     * in one transaction.
     */
    private void replace(Fragment fragment) {
        // Replacing with the fragment already shown does nothing, so repeated tab clicks cause no
        // transaction.
        if (currentFragment != null && currentFragment == fragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            if (!fragment.isAdded()) {
                // commitAllowingStateLoss commits even after onSaveInstanceState without throwing,
                // at the risk of losing this change on restore.
                transaction.add(R.id.fl_content, fragment).commitAllowingStateLoss();
            } else {
                transaction.show(fragment).commitAllowingStateLoss();
            }
        } else {
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.fl_content, fragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
        }
        // Recorded after committing so the next call knows which fragment to hide.
        currentFragment = fragment;
    }

    /**
     * Back from any other tab returns to the details tab; only the details tab closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        //不在任务详情Tab时先返回任务详情Tab
        if (currentTabSelected == TAB_TASK_DETAILS) {
            super.onBackPressed();
        } else {
            changTabStatus(TAB_TASK_DETAILS);
        }
    }
}
