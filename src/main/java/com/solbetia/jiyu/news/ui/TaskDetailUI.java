/*
 * Shows one task's detail screen and drives the task through being claimed, carried out and
 * submitted for review. initView wires the lists and calls getDetail, whose response fills the
 * header, the price bar, the step list and the proof-image strip. The submit button routes through
 * getTask: a task with no state is claimed by robTask or after a dialog, and a task that is in
 * progress or was rejected goes to submitTask. Picked images are compressed and uploaded one by
 * one into urlList, and submitTask joins those URLs with the phone and extra text into one
 * request. After a successful submit, share dialogs follow, and EventBus membership events reload
 * the task and can set a calendar reminder.
 */
package com.solbetia.jiyu.news.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.constant.ConfigConstant;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.ChatActivity;
import com.solbetia.jiyu.news.NewHandGuideActivity;
import com.solbetia.jiyu.news.adapter.TaskDetailAdapter;
import com.solbetia.jiyu.news.adapter.TaskDetailPictersAdapter;
import com.solbetia.jiyu.news.adapter.TaskDetailTagIconAdapter;
import com.solbetia.jiyu.news.dialog.TaskHasNotDialog;
import com.solbetia.jiyu.news.entity.SubmitTaskBean;
import com.solbetia.jiyu.news.result.CommonData;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.TaskDetailResult;
import com.solbetia.jiyu.news.result.UpdateHeaderResult;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.CalendarReminderUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.alone.TaskPromptingDialog;
import com.solbetia.jiyu.views.dialog.alone.TaskYearCelebrateDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.solbetia.jiyu.views.web.CustomDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.solbetia.worklib.base.BaseDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskDetailUI extends BaseActivity {

    @BindView(R.id.task_aciton)
    TextView task_aciton;
    @BindView(R.id.task_icon)
    ImageView task_icon;
    @BindView(R.id.task_name)
    TextView task_name;
    @BindView(R.id.task_desc)
    TextView task_desc;
    @BindView(R.id.task_tag_icon_rc)
    RecyclerView task_tag_icon_rc;
    @BindView(R.id.task_normal_price)
    TextView task_normal_price;
    @BindView(R.id.task_vip_price)
    TextView task_vip_price;
    @BindView(R.id.task_detail_explain_tv)
    TextView task_detail_explainTv;
    @BindView(R.id.task_detail_rec)
    RecyclerView task_detail_rec;

    @BindView(R.id.task_bottom_user_tag)
    ImageView task_bottom_user_tag;
    @BindView(R.id.task_bottom_user_tag_text)
    TextView task_bottom_user_tag_text;
    @BindView(R.id.task_normal_price_bottom)
    TextView task_normal_price_bottom;
    @BindView(R.id.task_vip_price_bottom)
    TextView task_vip_price_bottom;

    @BindView(R.id.task_open_vip)
    TextView task_open_vip;
    @BindView(R.id.task_detail_bottom_center_price)
    TextView task_detail_bottom_center_price;

    @BindView(R.id.task_detail_submit)
    TextView task_detail_submit;


    /**
     * Validation failures in submitTask scroll this view to the bottom, where the image strip and
     * the phone field sit.
     */
    @BindView(R.id.task_detail_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.task_step_poster_rv)
    RecyclerView posterRv;

    /**
     * The phone number is required: submitTask refuses to send while this field is blank after
     * trimming.
     */
    @BindView(R.id.task_step_phone)
    EditText phoneEt;
    @BindView(R.id.task_step_other)
    EditText otherEt;


    /**
     * Renders pathList; isSubmited is set on it when the server already holds a submission.
     */
    public TaskDetailPictersAdapter pictersAdapter;
    /**
     * Local image paths shown in the strip. When nothing was submitted, setPosterData puts an
     * empty entry at index 0, and compressImage always skips index 0.
     */
    public List<String> pathList = new ArrayList<>();
    /**
     * Server URLs returned by successful uploads. It is cleared before each re-upload and filled
     * as responses arrive, and submitTask needs at least one entry.
     */
    public List<String> urlList = new ArrayList<>();


    @BindView(R.id.task_detail_guide_iv)
    ImageView guideIv;

    @BindView(R.id.tdui_tv_getTask)
    TextView tv_getTask;

    /**
     * Step items given to taskDetailAdapter; getDetail replaces their contents in place so the
     * adapter's list reference stays valid.
     */
    private List<TaskDetailResult.TaskDetail.ContentBean> list = new ArrayList<>();
    private TaskDetailAdapter taskDetailAdapter;
    private TaskDetailTagIconAdapter taskDetailTagIconAdapter;
    /**
     * Small tag icons for the header list, cleared and refilled on every detail load.
     */
    private List<String> icons = new ArrayList<>();
    private boolean isShow =true;

    @Override
    protected int getLayoutId() {
        return R.layout.app_task_detail_ui;
    }


    /**
     * Index into NewHandGuideActivity.xq of the guide frame now shown; each tap on the guide image
     * moves it forward.
     */
    private int xqPosition = 0;

    /**
     * Dispatches taps on the bound views by id; ids with no case here do nothing.
     */
    @OnClick({2131298192, 2131298162, 2131298178, 2131298219, 2131298174, 2131298175})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_detail_submit:
                getTask();
                break;
            case R.id.task_detail_kefu_tv:
              jumpToPage(ChatActivity.class);
                break;
            case R.id.task_open_vip:
                jumpToPage(OpenVipUI.class);
                break;
            case R.id.task_detail_guide_iv: {  //显示 引导
                // Guide stepping, worked for an xq of length 4: a tap at 0 loads xq[1] as a still
                // image, at 1 loads xq[2], at 2 (length-2) loads xq[3] as a GIF, and at 3 hides
                // the view.
                if (xqPosition >= NewHandGuideActivity.xq.length-1) {
                    guideIv.setVisibility(View.GONE);
                } else if (xqPosition == NewHandGuideActivity.xq.length - 2) {
                    GlideUtils.loadLocalGIFImage(NewHandGuideActivity.xq[++xqPosition],guideIv);
                } else {
                    GlideUtils.loadLocalImage(NewHandGuideActivity.xq[++xqPosition],guideIv);
                }
            }
            break;
        }
    }

    /**
     * 领取or完成任务
     */
    private void getTask() {
        // Nothing can be claimed or submitted until getDetail has stored a task.
        if (taskDetail == null) {
            return;
        }
        // A null state means the user has not claimed the task. Grade 0 users first see the reward
        // dialog, other grades claim it at once, and any claimed state goes to submitTask.
        if (taskDetail.getUtstate() == null) {
            //领取任务
            if (taskDetail.getGrade() == 0) {
                //普通用户
                showYearDialog(taskDetail.getMoney_reward(), taskDetail.getVip_money_reward());
            } else {
                //vip会员
                robTask();
            }
        } else {
            //审核失败 / 进行中 提交
            submitTask();
        }

    }

    /**
     * 显示领奖提示对话框
     */
    private void showPromptingDialog() {//普通用户领奖选择
        // Opened when the daily claim limit is reached. The left button claims through the
        // separate over-limit endpoint, and the right button opens the membership page.
        new TaskPromptingDialog(TaskDetailUI.this, new TaskPromptingDialog.OnClickListener() {
            @Override
            public void onLeftClick() {
                //普通用户领取 异步
                robNormalTask();
            }

            @Override
            public void onRightClick() {//会员跳转
                jumpToPage(OpenVipUI.class);
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    /**
     * 显示新年狂欢礼 对话框
     */
    private void showNewYearCelebrateDialog(String money, String vipMoney){
        BaseDialog dialog = new BaseDialog.Builder<>(TaskDetailUI.this)
                .setContentView(R.layout.dialog_year_celebrate)
                .setOnClickListener(R.id.dialog_yearcelebrate_left_tv, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        //领普通金额
                        robTask();
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.dialog_yearcelebrate_right_rl, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        //跳转 0元领会员 页面
                        Bundle bundle = new Bundle();
                        bundle.putString("url","http://promo.example/duoduo/index.html");
                        bundle.putString("title","0元领会员");
                        jumpToPage(WebViewActivity.class,bundle);
                    }
                }).create();
        TextView desTv = dialog.findViewById(R.id.dialog_yearcelebrate_des_tv);
        TextView leftTv = dialog.findViewById(R.id.dialog_yearcelebrate_left_tv);
        TextView rightTv = dialog.findViewById(R.id.dialog_yearcelebrate_right_tv);
        desTv.setText(Html.fromHtml("该任务会员可赚<font color='#F53C17'>"+vipMoney+"</font>元"));
        leftTv.setText("领"+money+"元");
        rightTv.setText("免费领"+vipMoney+"元");
        dialog.show();

    }

    /**
     * Reward choice for grade 0 users: the left button claims at the normal reward, and the right
     * button opens the membership page.
     */
    private void showYearDialog(String nortmalMoney,String vipMoney){
        new TaskYearCelebrateDialog(TaskDetailUI.this, nortmalMoney, vipMoney, new TaskYearCelebrateDialog.OnClickListener() {
            @Override
            public void onLeftClick() {
                robTask();
                isShow = false;
            }

            @Override
            public void onRightClick() {
                //跳转 开通会员
                jumpToPage(OpenVipUI.class);
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * Null until getDetail succeeds; the claim, submit and refresh paths all read it. Its state
     * string is also changed locally after a claim or a submit.
     */
    public TaskDetailResult.TaskDetail taskDetail;
    /**
     * Filled by showShare just before showShareDialog reads the invite code.
     */
    private MyInfoResult.MyInfoData myInfoData;

    @Override
    protected void initView() {
        initTitle("任务详情");
        // Paired with the unregister in onDestroy so onEventReceipt stops receiving once the
        // screen is gone.
        EventBus.getDefault().register(this);
        taskDetailAdapter = new TaskDetailAdapter(R.layout.app_task_detail_step_item, list);
        taskDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        taskDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The swipe control inside a step card scrolls the horizontal step list to the
                // following card.
                if (view.getId() == R.id.task_step_huadong) {
                    task_detail_rec.scrollToPosition(position + 1);
                }
            }
        });
        // Both the step list and the tag icons scroll horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        task_detail_rec.setLayoutManager(linearLayoutManager);
        task_detail_rec.setAdapter(taskDetailAdapter);
        taskDetailTagIconAdapter = new TaskDetailTagIconAdapter(R.layout.task_detail_tag_icon_item, icons);
        task_tag_icon_rc.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        task_tag_icon_rc.setAdapter(taskDetailTagIconAdapter);


        LinearLayoutManager imageLayouTManager = new LinearLayoutManager(mContext);
        imageLayouTManager.setOrientation(LinearLayout.HORIZONTAL);
        posterRv.setLayoutManager(imageLayouTManager);
        // The adapter is given pathList itself, and later changes are pushed with replaceData.
        pictersAdapter = new TaskDetailPictersAdapter(R.layout.item_task_detail_picters, pathList);
        posterRv.setAdapter(pictersAdapter);
        posterRv.scrollToPosition(pathList.size() - 1);
        //操作
        pictersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The add slot opens the gallery, the image opens a large preview of its path, and
                // the delete button removes that entry and rebuilds the uploaded URLs.
                switch (view.getId()) {
                    case R.id.item_task_detail_picters_add_iv:
                        chooseImageList(mContext);
                        break;
                    case R.id.item_task_detail_picters_image_iv:
                        //显示大图
                        TaskDetailAdapter.showBigPoster(view, pathList.get(position));
                        break;
                    case R.id.item_task_detail_picters_delete_tv:
                        // Worked case: with ["", a, b], deleting position 2 leaves ["", a].
                        // urlList is cleared and, because the size is 2, a is compressed and
                        // uploaded again. Deleting down to [""] leaves urlList empty, so
                        // submitting is blocked until images are added.
                        pathList.remove(position);
                        pictersAdapter.replaceData(pathList);
                        urlList.clear();
                        if (pathList.size() > 1) {
                            compressImage(mContext);
                        }
                        break;
                }
            }
        });


        // A missing task_id extra falls back to 0 and is still sent.
        getDetail(getIntent().getIntExtra("task_id", 0));
    }

    /**
     * Does nothing without a login token, so the screen stays empty for guests.
     */
    private void getDetail(int id) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // Records the visit before the detail request, whatever its result.
        UploadUtils.uploadVisitedTaskInfo(id);  //上传任务访问统计 任务

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", id);
        APIUtils.postWithSignature("api/tasks/getUserTid", map, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d("task", data);
                LogUtils.logJson(data);
                TaskDetailResult taskDetailResult = ResultUtils.getData(data, TaskDetailResult.class);
                // On an ok result the adapter receives the task before setView and setPosterData
                // draw it; otherwise the server message is shown.
                if (taskDetailResult.ok()) {
                    taskDetail = taskDetailResult.getData();
                    taskDetailAdapter.taskDetail = taskDetail;
                    setView();
                    setPosterData();
                    // Icons are cleared before refilling, so a reload after a membership event
                    // does not duplicate them.
                    icons.clear();
                    if(taskDetail.getSmall_logo()!=null)icons.addAll(taskDetail.getSmall_logo());
                    taskDetailTagIconAdapter.notifyDataSetChanged();
                    List<TaskDetailResult.TaskDetail.ContentBean> content = taskDetail.getContent();
                    if (content == null || content.isEmpty()) {
                        return;
                    }
                    // The increment happens inside setIndex(++i), so three steps get indexes 1, 2
                    // and 3 and the loop still ends after the last item.
                    for (int i = 0; i < content.size(); ) {
                        TaskDetailResult.TaskDetail.ContentBean contentBean = content.get(i);
                        contentBean.setIndex(++i);
                    }
                    // Marks the final server step so the adapter can style it differently; an
                    // empty or null list returned earlier, leaving the old steps shown.
                    content.get(content.size() - 1).setLast(true);
                    TaskDetailResult.TaskDetail.ContentBean contentb = new TaskDetailResult.TaskDetail.ContentBean("此任务需要补充其他资料",content.size()+1);
                    contentb.setOther(true);
                    TaskDetailResult.TaskDetail.ContentBean contentbs = new TaskDetailResult.TaskDetail.ContentBean("必须输入你做此任务的手机号，否则审核失败",content.size()+2);
                    contentbs.setPhone(true);
                    // Cleared and refilled instead of reassigned, because taskDetailAdapter holds
                    // this same list.
                    list.clear();
                    list.addAll(content);
                    taskDetailAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(taskDetailResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });
    }

    private void setPosterData() {
        // No earlier submission: the strip gets one empty entry, added only once even across
        // reloads.
        if (taskDetail.getSubmit_content() == null) {
            if (pathList.isEmpty()) {
                pathList.add("");
            }
        } else {
            phoneEt.setText(taskDetail.getSubmit_content().getPhone());
            otherEt.setText(taskDetail.getSubmit_content().getData());
            phoneEt.setEnabled(true);
            otherEt.setEnabled(true);
            pictersAdapter.isSubmited = true;
            // Rebuilds the strip from the stored comma-separated image string; split with limit 0
            // drops trailing empty pieces, so "a,b," gives [a, b]. pathList is replaced by a new
            // list, and replaceData hands that new list to the adapter.
            pathList = new ArrayList<>(Arrays.asList(taskDetail.getSubmit_content().getImg().split(",", 0)));
        }
        pictersAdapter.replaceData(pathList);

    }

    /**
     * The explain text falls back to 暂无说明 when the statement is null or empty.
     */
    private void setView() {
        task_detail_explainTv.setText(TextUtils.isEmpty(taskDetail.getTasks_statement()) ? "暂无说明" : taskDetail.getTasks_statement());
        GlideUtils.loadImage(taskDetail.getImg(), task_icon);
        task_name.setText(taskDetail.getName());
        task_desc.setText(taskDetail.getTitle());
        task_normal_price.setText("+" + taskDetail.getMoney_reward() + "元");
        task_vip_price.setText("+" + taskDetail.getVip_money_reward() + "元");

        if (taskDetail.getUtstate() != null) {//任务状态 0=审核失败，1=进行中，3=已完成，4=审核中
            // The state must be a numeric string, or parseInt throws. A value outside 0, 1, 3 and
            // 4 leaves the button text unchanged.
            switch (Integer.parseInt(taskDetail.getUtstate())) {
                case 1: //进行中
                    task_detail_submit.setText("进行中，点击提交");
                    break;
                case 0: //失败
                    task_detail_submit.setText("审核失败，请重新提交");
                    break;
                case 3: //已完成
                    task_detail_submit.setText("已完成");
                    break;
                case 4://待审核
                    task_detail_submit.setText("审核中");
                    break;
            }


        } else {
            // The bottom price bar only applies before claiming. Grade 0 sees both rewards and the
            // normal amount in the center, and other grades see the VIP amount and a renew label.
            if (taskDetail.getGrade() == 0) {
                task_normal_price_bottom.setText("普通用户奖金" + taskDetail.getMoney_reward() + "元，");
                task_vip_price_bottom.setText("会员奖金" + taskDetail.getVip_money_reward() + "元。");
                task_detail_bottom_center_price.setText("奖金" + taskDetail.getMoney_reward() + "元");
                task_bottom_user_tag_text.setText("您为普通用户");
                GlideUtils.loadLocalImage(R.mipmap.huizhang_putong, task_bottom_user_tag);
            } else {
                // Non-zero grades are treated as members here and in getTask.
                task_open_vip.setText("续费会员");
                GlideUtils.loadLocalImage(R.mipmap.huizhang_huiyuan, task_bottom_user_tag);
                task_detail_bottom_center_price.setText("奖金" + taskDetail.getVip_money_reward() + "元");
                task_bottom_user_tag_text.setText("您为VIP会员");
            }
        }
    }

    /**
     * 领取任务
     */
    private void robTask() {
        // Claims the task with state 1 on receiveTid, the same endpoint that realSubmitTask later
        // calls with state 2.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        // Dismissed in both callbacks, so it never outlives the request.
        LoadingDialog loadingDialog = new LoadingDialog(this, "领取中...");
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", taskDetail.getId());
        map.put("state", 1);
        APIUtils.postWithSignature("api/tasks/receiveTid", map, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.logE(data);
                loadingDialog.dismiss();
                CommonData commonData = ResultUtils.getData(data, CommonData.class);
                if (commonData.ok()) {
                    ToastUtils.showShort("领取成功！");
                    task_detail_submit.setText("进行中，点击提交");
                    // Setting the state to 1 locally sends the next tap on the submit button to
                    // submitTask without reloading the detail.
                    taskDetail.setUtstate("1");
                    findViewById(R.id.task_detail_bottmo_layout).setVisibility(View.GONE);//隐藏领取任务

                } else {
                    // Known server messages get their own dialogs: sold out, the daily limit
                    // (which offers the over-limit claim) and outside the claim window. Any other
                    // message is shown as a toast.
                    if ("此任务已领完".equals(commonData.getMsg())) {//领满了
                        showTaskHasNotDialog();
                    } else if ("今日领取任务已达上限".equals(commonData.getMsg())) {
                        showPromptingDialog();
                    } else if ("此任务不在当前抢购时间范围".equals(commonData.getMsg())) {
                        limitTaskUnBegin();
                    } else {
                        showToast(commonData.getMsg());
                    }
                    LogUtils.logE(commonData.getMsg());

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);

            }
        });
    }

    //限时任务未到领取时间
    private void limitTaskUnBegin() {
        // The only button on this dialog just closes it.
        BaseDialog baseDialog = new BaseDialog.Builder<>(mContext).setContentView(R.layout.dialog_limittask_weidao)
                .setOnClickListener(R.id.dialog_limittask_weidao_iv, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).create();
        baseDialog.show();
    }

    /**
     * 非VIP用户在今日领取任务达到上限后领取
     */
    private void robNormalTask() {
        // Over-limit claim for non-members. It is reached only from showPromptingDialog and, on
        // success, updates the screen the same way robTask does.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this, "领取中...");
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", taskDetail.getId());
        APIUtils.postWithSignature("/api/tasks/excess_user_bonus", map, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                loadingDialog.dismiss();
                CommonData commonData = ResultUtils.getData(data, CommonData.class);
                if (commonData.ok()) {
                    ToastUtils.showShort("领取成功！");
                    task_detail_submit.setText("进行中，点击提交");
                    taskDetail.setUtstate("1");
                    findViewById(R.id.task_detail_bottmo_layout).setVisibility(View.GONE);//隐藏领取任务

                } else {
                    ToastUtils.showShort(commonData.getMsg());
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
     * 任务已领完
     */
    private void showTaskHasNotDialog() {
        // Both callbacks are empty, so the dialog only informs.
        new TaskHasNotDialog(TaskDetailUI.this, new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String value) {

            }

            @Override
            public void onActionCanceled(String value) {

            }
        }).show();
    }

    /**
     * 提交任务 ,上传图片
     */
    private void submitTask() {
        // Only state 0 (rejected) and 1 (in progress) can be submitted; taps in 3 (done) or 4
        // (under review) do nothing.
        int state = Integer.parseInt(taskDetail.getUtstate());
        if (state == 0 || state == 1) {
            // Uploads run asynchronously in compressImage, so this checks that at least one has
            // finished successfully, not that every picked image has.
            if (urlList.size() == 0) {
                showToast("请先上传图片");
                //滑动到底部
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
                return;
            }
            if (StringUtils.isEmpty(phoneEt.getText().toString().trim())) {
                ToastUtils.showShort("请输入手机号码");
                //滑动到底部
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
                return;
            }
            // Shown here and handed to realSubmitTask, which dismisses it in each callback.
            LoadingDialog loadingDialog = new LoadingDialog(this, "提交中...");
            loadingDialog.show();
            // urlList is non-empty at this point, so getAllImageUrl's trim of the final comma is
            // always safe.
            realSubmitTask(getAllImageUrl(), loadingDialog);
        }
    }

    //上传图片再上传文字
    private void uploadImage() {
        //使用工具类压缩图片
        LoadingDialog loadingDialog = new LoadingDialog(this, "提交中...");
        loadingDialog.show();
        FileUtils.delete(getCacheDir().getPath() + "/luban_disk_cache");
        FileUtils.delete(ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES);
        FileUtils.createOrExistsDir(ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES);

        List<File> arrayList = new ArrayList<>();
        for (int i = 0; i < taskDetailAdapter.pathList.size(); i++) {
            arrayList.add(new File(taskDetailAdapter.pathList.get(i)));
        }

        Luban.compress(this, arrayList)
                .setMaxSize(300)                 // 限制图片大小 单位：kb
                .putGear(Luban.CUSTOM_GEAR)     // 设置模式
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        //上传文件
                        if (fileList.size() == 0) {
                            ToastUtils.showLong("图片未能成功成功上传，文件可能已经被删除");
                        } else {
                            startUploadImage(fileList, loadingDialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showLong("图片文件被删除");
                    }
                });
    }

    /**
     * 上传图片
     */
    private void startUploadImage(List<File> fileList, LoadingDialog loadingDialog) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.uploadFileWithSignature("api/tasks/task_img", map, fileList.get(0), new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess: " + data);
                UpdateHeaderResult headerResult = ResultUtils.getData(data, UpdateHeaderResult.class);
                if (headerResult.ok()) {
                    realSubmitTask(headerResult.getData(), loadingDialog);
                } else {
                    ToastUtils.showLong("图片上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                ToastUtils.showLong("头像上传失败");
                super.onError(ex, isOnCallback);
            }
        });


    }

    /**
     * The first argument is the comma-joined image URLs. They are sent with the phone and extra
     * text as JSON in content, with state 2 on the claim endpoint.
     */
    private void realSubmitTask(String headerUrl, LoadingDialog loadingDialog) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // Both fields are trimmed, so surrounding spaces never reach the server.
        String phone = phoneEt.getText().toString().trim();
        String other = otherEt.getText().toString().trim();
        SubmitTaskBean submitTaskBean = new SubmitTaskBean(headerUrl, phone, other);

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", taskDetail.getId());
        map.put("state", 2);
        map.put("content", new Gson().toJson(submitTaskBean));

        APIUtils.postWithSignature("api/tasks/receiveTid", map, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                loadingDialog.dismiss();
                CommonData commonData = ResultUtils.getData(data, CommonData.class);
                if (commonData.ok()) {
                    ToastUtils.showShort("提交成功，请等待审核！");
                    // State 4 matches the under-review label setView uses, and it makes submitTask
                    // ignore further taps.
                    taskDetail.setUtstate("4");
                    task_detail_submit.setText("审核中");
                    // Starts the share prompts: firstDialog, then twoDialog if the user closes it.
                    firstDialog();

                } else {
                    ToastUtils.showShort(commonData.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void firstDialog() {
        View inflate = LayoutInflater.from(TaskDetailUI.this).inflate(R.layout.app_task_detail_submit_dialog, null, false);
        ImageView imageView = inflate.findViewById(R.id.task_submit_dialog_image);
        ImageView imageBack = inflate.findViewById(R.id.task_submit_dialog_close);
        // Built without cancelling on outside touch (the false argument), so the user must tap the
        // image or the close button.
        Dialog dialog = CustomDialog.getDialog(TaskDetailUI.this, inflate, 1.0, 16, false);
        dialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showShare(0);
            }
        });
        // Closing the first prompt opens the second one instead of leaving.
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                twoDialog();
            }
        });
    }

    /**
     * Same layout as firstDialog with a different image. The first image tap opens ShareWebViewUI
     * once, and later taps share with the red-package flag.
     */
    private void twoDialog() {
        View inflate = LayoutInflater.from(TaskDetailUI.this).inflate(R.layout.app_task_detail_submit_dialog, null, false);
        ImageView imageView = inflate.findViewById(R.id.task_submit_dialog_image);
        ImageView imageBack = inflate.findViewById(R.id.task_submit_dialog_close);
        Dialog dialog = CustomDialog.getDialog(TaskDetailUI.this, inflate, 1.0, 16, false);
        dialog.show();
        GlideUtils.loadLocalImage(R.mipmap.img_bg_upload_task_success_dialog_all, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (StringUtils.isEmpty(AppSPUtils.getVisitedShared())) {
                    //跳转到 ShareWebViewUI
                    jumpToPage(ShareWebViewUI.class);
                    // Marks the shared page as visited so the next tap takes the share branch.
                    AppSPUtils.setVisitedShared();//设置 visit Shared非空
                } else {
                    showShare(1);
                }
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 进行分享
     */
    private void showShare(int type) {
        // Fetches the user's profile for the invite code each time, then opens the share sheet;
        // nothing happens without a token or if the request fails.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        //拿到 邀请码
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                MyInfoResult myInfoResult = ResultUtils.getData(data, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    // Stored before showShareDialog runs so the invite code is available to it.
                    myInfoData = myInfoResult.getData();
                    showShareDialog(type);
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

    /**
     * Type 0 shares the plain invite link, and any other type adds redPackage=1; the guard covers
     * a call made before the profile has loaded.
     */
    private void showShareDialog(int type) {
        String newUrl;
        if (myInfoData == null) {
            ToastUtils.showShort("获取邀请码中，请等待...");
            return;
        }
        //判断 type
        if (type == 0) {
            newUrl = "http://h5.example/share/index.html?inviteCode=" + myInfoData.getInvites_code();
        } else {
            newUrl = "http://h5.example/share/index.html?inviteCode=" + myInfoData.getInvites_code() + "&redPackage=1";
        }
        // The same URL is used as the title link and the content link.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("帮我点一下，咱俩都有钱");
        oks.setTitleUrl(newUrl);
        oks.setText(mContext.getString(R.string.share_title_redpack));
        oks.setImageUrl("https://ae01.alicdn.com/kf/U9d2b63ec138f4bb6b855cffae93f710eZ.jpg");
        oks.setUrl(newUrl);
        // 启动分享GUI
        oks.show(TaskDetailUI.this);
    }

    @Subscribe
    public void onEventReceipt(EventBusHelper helper) {
        // After either membership event the detail is reloaded, so the grade-dependent texts and
        // prices refresh; this is skipped if no task was loaded.
        if ("vip_success".equals(helper.getEventName()) ||
                "ZERO_TRY_VIP_RECEIVE".equals(helper.getEventName()) ) {
            //开通 会员成功了
            if(taskDetail!=null)//任务详情不为空
                getDetail(taskDetail.getId());
        }
        // The free-trial membership event also asks for calendar access to set a reminder.
        if ("ZERO_TRY_VIP_RECEIVE".equals(helper.getEventName())){
            checkCalendarPermission();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Multi-select without the camera. Chosen paths are appended after the existing entries, and
     * then every image is compressed and uploaded again.
     */
    private void chooseImageList(Context context) {
        Album.image(context)//查看相册
                .multipleChoice()//多选
                .camera(false)//不显示相机
                .columnCount(3)//列数
                //选择结果
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        Log.d(TAG, "onAction: 选择好了 ");
                        // Appending keeps the index 0 entry in place, which compressImage relies
                        // on when it skips it.
                        for (int i = 0; i < result.size(); i++) {
                            pathList.add(result.get(i).getPath());
                        }
                        pictersAdapter.replaceData(pathList);
                        //一个一个上传
                        compressImage(context);

                    }
                })// 用户取消了操作。
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                    }
                })//开启选择器
                .start();
    }

    private void compressImage(Context context) {
        // Clears the compression cache and the temp output directory, then recreates the
        // directory, so each run starts from empty folders.
        FileUtils.delete(context.getCacheDir().getPath() + "/luban_disk_cache");
        FileUtils.delete(ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES);
        FileUtils.createOrExistsDir(ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES);

        // 从 1 开始，跳过第 0 项
        List<File> arrayList = new ArrayList<>();
        // Worked case: with ["", p1, p2], only p1 and p2 are compressed.
        for (int i = 1; i < pathList.size(); i++) {
            arrayList.add(new File(pathList.get(i)));
        }

        // Each file is compressed to at most 300 KB before upload.
        Luban.compress(context, arrayList)
                .setMaxSize(300)                 // 限制图片大小 单位：kb
                .putGear(Luban.CUSTOM_GEAR)     // 设置模式
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        //上传文件
                        if (fileList.size() == 0) {
                            ToastUtils.showLong("图片未能成功成功上传，文件可能已经被删除");
                        } else {
                            // The old URLs are dropped just before new uploads start, so until
                            // they finish urlList holds only the URLs returned so far.
                            urlList.clear();
                            // One request per file. URLs are added in the order responses come
                            // back, not always in selection order.
                            for (int i = 0; i < fileList.size(); i++) {
                                startUploadImage(fileList.get(i));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("图片文件被删除");
                    }
                });


    }

    /**
     * Uploads a single compressed image and adds the returned URL to urlList; a failed upload
     * shows a toast and adds nothing.
     */
    private void startUploadImage(File file) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.uploadFileWithSignature("api/tasks/task_img", map, file, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess: " + data);
                UpdateHeaderResult headerResult = ResultUtils.getData(data, UpdateHeaderResult.class);
                if (headerResult.ok()) {
                    urlList.add(headerResult.getData());
                } else {
                    ToastUtils.showLong("图片上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showLong("图片上传失败");
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Joins urlList with commas; ["u1", "u2"] builds "u1,u2," and returns "u1,u2". An empty list
     * would make substring(0, -1) throw, so callers must check for at least one URL first.
     */
    public String getAllImageUrl() {
        //图片链接按照 ，拼接
        String urls = "";
        for (int i = 0; i < urlList.size(); i++) {
            urls += urlList.get(i) + ",";
        }
        return urls.substring(0, urls.length() - 1);
    }

    /**
     * 检测日历权限
     *
     */
    public void checkCalendarPermission() {
        // Asks for the calendar permission group at runtime. A grant writes the reminder, a denial
        // re-asks unless it was always denied, and a rationale dialog lets the user continue or
        // cancel.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CALENDAR)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.logE("授权成功");
                        // Removes any event with the same title first, so repeated grants keep
                        // only one reminder.
                        CalendarReminderUtils.deleteCalendarEvent(mContext, getString(R.string.app_name_normal) + "-" + getString(R.string.calendar_hint));
                        // The start time is now plus 82,800,000 ms, which is 23 hours.
                        CalendarReminderUtils.addCalendarEvent(mContext,
                                getString(R.string.app_name_normal) + "-" + getString(R.string.calendar_hint),
                                getString(R.string.calendar_hint),
                                System.currentTimeMillis() + 82800000,
                                1,
                                1);
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showToast("日历访问权限被拒绝！");
                        // Each denial that is not permanent starts a new request, so the prompt
                        // repeats until the user grants or chooses never to be asked.
                        if (!AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            checkCalendarPermission();
                        }
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> permission, final RequestExecutor executor) {
                        // Lists the requested permissions in readable form; the dialog cannot be
                        // dismissed without a choice.
                        final String text = "请授权该下的权限：\n\n" + Permission.transformText(context, permission);
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle("授权提示")
                                .setMessage(text)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirm resumes the pending request, and cancel ends it.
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
