/*
 * Shows progress on four reward tasks and lets the user claim three tiered rewards. initView
 * starts a query with the stored token. An ok reply is kept in hWfBean and drawn by showViewData;
 * any other reply goes to httpGetHWTaskData, which runs the query again when it succeeds.
 * showViewData maps the count of completed tasks to the progress bar and may claim that tier's
 * reward by itself. Award clicks pass through receiveRewardClick, which checks the drawn bar and
 * the stored claim flags before calling httpReceiveReward, whose reply picks the dialog shown.
 */
package com.solbetia.jiyu.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.HWelfareData;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.WithdrawDepositActivity;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.ui.AppMakeMoneyUI;
import com.solbetia.jiyu.news.ui.InviteUI;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.worklib.base.BaseDialog;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HundredWelfareActivity extends BaseActivity {
    @BindView(R.id.hundredwelfare_pregress_pb)
    ProgressBar pregressPb;
    @BindView(R.id.hundredwelfare_award_one_tv)
    TextView awardOneTv;
    @BindView(R.id.hundredwelfare_award_two_tv)
    TextView awardTwoTv;
    @BindView(R.id.hundredwelfare_award_three_ll)
    LinearLayout awardThreeLl;
    @BindView(R.id.hundredwelfare_award_ll)
    LinearLayout awardLl;
    @BindView(R.id.hundredwelfare_task_sign_btn)
    Button taskSignBtn;
    @BindView(R.id.hundredwelfare_task_register_btn)
    Button taskRegisterBtn;
    @BindView(R.id.hundredwelfare_task_invite_btn)
    Button taskInviteBtn;
    @BindView(R.id.hundredwelfare_task_game_btn)
    Button taskGameBtn;
    @BindView(R.id.hundredwelfare_task_sign_tv)
    TextView taskSignTv;
    @BindView(R.id.hundredwelfare_task_register_tv)
    TextView taskRegisterTv;
    @BindView(R.id.hundredwelfare_task_invite_tv)
    TextView taskInviteTv;
    @BindView(R.id.hundredwelfare_task_game_tv)
    TextView taskGameTv;
    /**
     * Latest task data from the query endpoint. It stays null until the first ok reply, and
     * receiveRewardClick reads its claim flags.
     */
    private HWelfareData.HWelfareBean hWfBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hundred_welfare;
    }

    @Override
    protected void initView() {
        initTitle("百元福利");
        // Nothing on screen is filled in until this request answers, and with no stored token no
        // request is made at all.
        httpQueryHWTaskData();
    }

    /**
     * Each task row shows its count against a fixed target, and its button reads not done when
     * state is 0 and done for any other value. The overall num then sets the bar at 25 per
     * completed task, so num 3 gives 75. From num 2 upward, if that tier's claim flag is still 0,
     * the reward is requested at once with num itself as the code; the reply shows a dialog only
     * for codes 2, 3 and 4.
     */
    private void showViewData(HWelfareData.HWelfareBean hWfBean) {
        taskSignTv.setText("连续签到15天(" + hWfBean.sign_fifteen_days_reward.num + "/15)");
        taskSignBtn.setText(hWfBean.sign_fifteen_days_reward.state == 0 ? "未完成" : "已完成");
        taskRegisterTv.setText("完成20个应用赚任务(" + hWfBean.twenty_one_category_task.num + "/20)");
        taskRegisterBtn.setText(hWfBean.twenty_one_category_task.state == 0 ? "未完成" : "已完成");
        taskInviteTv.setText("成功邀请20个好友(" + hWfBean.twenty_friends.num + "/20)");
        taskInviteBtn.setText(hWfBean.twenty_friends.state == 0 ? "未完成" : "已完成");
        taskGameTv.setText("完成20个游戏赚任务(" + hWfBean.twenty_xianwan_task.num + "/20)");
        taskGameBtn.setText(hWfBean.twenty_xianwan_task.state == 0 ? "未完成" : "已完成");
        // Any num outside 0 to 3, including negatives and values above 4, falls through to a full
        // bar.
        if (hWfBean.num == 0)
            pregressPb.setProgress(0);
        else if (hWfBean.num == 1)
            pregressPb.setProgress(25);
        else if (hWfBean.num == 2){
            pregressPb.setProgress(50);
            if (hWfBean.whether_one_hundred_reward.one_thousand_gold_coins == 0)
                httpReceiveReward(hWfBean.num);
        }
        else if (hWfBean.num == 3){
            pregressPb.setProgress(75);
            if (hWfBean.whether_one_hundred_reward.three_thousand_gold_coins == 0)
                httpReceiveReward(hWfBean.num);
        }
        else{
            pregressPb.setProgress(100);
            if (hWfBean.whether_one_hundred_reward.one_hundred_reward == 0)
                httpReceiveReward(hWfBean.num);
        }
    }

    /**
     * One handler for all seven bound views. The three award views map to tiers 1 to 3, and the
     * four task buttons lead away from this screen.
     */
    @OnClick({R.id.hundredwelfare_award_one_tv, R.id.hundredwelfare_award_two_tv,
            R.id.hundredwelfare_award_three_ll, R.id.hundredwelfare_task_sign_btn,
            R.id.hundredwelfare_task_register_btn, R.id.hundredwelfare_task_invite_btn,
            R.id.hundredwelfare_task_game_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tiers 1 to 3 are shifted by one in receiveRewardClick to the codes 2 to 4 that
            // httpReceiveReward maps to dialogs.
            case R.id.hundredwelfare_award_one_tv:
                //领取1000金币
                receiveRewardClick(1);
                break;
            case R.id.hundredwelfare_award_two_tv:
                receiveRewardClick(2);
                break;
            case R.id.hundredwelfare_award_three_ll:
                receiveRewardClick(3);
                break;
            // Nothing here opens sign-in directly. The event is posted on the default EventBus and
            // the screen closes, so only a subscriber for this exact event name reacts.
            case R.id.hundredwelfare_task_sign_btn:
                //通知跳转到签到界面并关闭当前页面
                EventBusHelper helper = new EventBusHelper<>();
                helper.setEventName("jump_to_signin_fragment_from_hundred");
                helper.setResultCode(EventBusHelper.ResultType.SUCCESSS);
                EventBus.getDefault().post(helper);
                finish();
                break;
            case R.id.hundredwelfare_task_register_btn://跳转到应用赚任务界面
                jumpToPage(AppMakeMoneyUI.class);
                break;
            case R.id.hundredwelfare_task_invite_btn:
                //邀请奖励
                jumpToPage(InviteUI.class);
                break;
            case R.id.hundredwelfare_task_game_btn:
                // Opens the offer wall for the stored user id, with its title bar styled by the
                // colours, icon and title given here.
                XWADPage.jumpToAD(new XWADPageConfig.Builder(AppSPUtils.getUserId())
                        .pageType(0)
                        .actionBarBgColor("#FA6B24")
                        .actionBarBackImageRes(R.mipmap.icon_return_clicked)
                        .actionBarTitle("闲玩")
                        .actionBarTitleColor("#FFFFFF")
                        .msaOAID("")
                        .advertID("闲玩广告ID")
                        .build());
                break;
        }
    }

    /**
     * The claim is checked against the bar already drawn by showViewData, not against fresh server
     * data. Tier 1 needs at least 50, tier 2 at least 75 and tier 3 needs 100, and the matching
     * claim flag must be 0. For example, tier 2 with the bar at 75 and three_thousand_gold_coins
     * at 0 sends code 3, which shows the 3000-coin dialog on success. Any other tier value does
     * nothing.
     */
    private void receiveRewardClick(int mum) {
        //判断领取状态,未领取才能领取
        if (mum == 1) {
            if (pregressPb.getProgress() >= 50) {
                if (hWfBean.whether_one_hundred_reward.one_thousand_gold_coins == 0)
                    httpReceiveReward(mum + 1);
                else
                    showToast("您已经领取过了");
            } else
                showToast("进度还未到");
        } else if (mum == 2) {
            if (pregressPb.getProgress() >= 75) {
                if (hWfBean.whether_one_hundred_reward.three_thousand_gold_coins == 0)
                    httpReceiveReward(mum + 1);
                else
                    showToast("您已经领取过了");
            } else
                showToast("进度还未到");
        } else if (mum == 3) {
            if (pregressPb.getProgress() >= 100) {
                if (hWfBean.whether_one_hundred_reward.one_hundred_reward == 0)
                    httpReceiveReward(mum + 1);
                else
                    showToast("您已经领取过了");
            } else
                showToast("进度还未到");
        }
    }

    /**
     * The dialog is created before its text is set so that its text view exists. The amount is
     * written with the coin suffix, and then the dialog is shown. The OK image only dismisses it.
     */
    private void showGlodCoinDialog(String coinNum) {
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_welfare_glodcoin)
                .setOnClickListener(R.id.welfare_ok_iv, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View viewDialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        ((TextView) dialog.findViewById(R.id.welfare_award_tv)).setText(coinNum + "金币");
        dialog.show();
    }

    /**
     * Nothing is written into this layout after create, so it is shown straight away. The close
     * button only dismisses the dialog.
     */
    private void showRedPackDialog() {
        //点击立刻领取跳转到提现界面
        new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_welfare_redpack)
                .setOnClickListener(R.id.close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View viewDialog) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.ok, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View viewDialog) {
                        jumpToPage(WithdrawDepositActivity.class);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Returns silently when no token is stored, which leaves the screen unfilled. A reply that is
     * not ok raises no error message; it calls httpGetHWTaskData instead.
     */
    private void httpQueryHWTaskData() {
        if (TextUtils.isEmpty(AppSPUtils.userToken()))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/select_one_hundred_reward", map,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.logJson(result);
                        HWelfareData data = ResultUtils.getData(result, HWelfareData.class);
                        // Only an ok reply replaces hWfBean. Otherwise the earlier value stays,
                        // which is null on the first load.
                        if (data.ok()) {
                            hWfBean = data.data;
                            showViewData(hWfBean);
                        } else
                            httpGetHWTaskData();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Only the base callback's error handling runs. This screen adds no
                        // message or retry of its own.
                        super.onError(ex, isOnCallback);
                    }
                });
    }

    /**
     * Posts the token to a second endpoint. If the reply is ok, it runs the query again so the
     * screen is drawn from new data; a reply that is not ok is dropped without a message.
     */
    private void httpGetHWTaskData() {
        if (TextUtils.isEmpty(AppSPUtils.userToken()))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/receive_one_hundred_reward", map,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.logJson(result);
                        ComStringData data = ResultUtils.getData(result, ComStringData.class);
                        if (data.ok()) {
                            httpQueryHWTaskData();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
    }

    /**
     * The request carries just the token. The progress value picks what follows an ok reply: 2
     * shows 1000 coins, 3 shows 3000 coins, 4 shows the red-pack dialog, and any other code shows
     * nothing. A reply that is not ok shows its message as a toast.
     */
    private void httpReceiveReward(int progress) {
        if (TextUtils.isEmpty(AppSPUtils.userToken()))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/receive_reward", map,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.logJson(result);
                        ComStringData data = ResultUtils.getData(result, ComStringData.class);
                        if (data.ok()) {
                            if (progress == 2)
                                showGlodCoinDialog("1000");
                            else if (progress == 3)
                                showGlodCoinDialog("3000");
                            else if (progress == 4)
                                showRedPackDialog();
                        } else
                            showToast(data.getMsg());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // As with the other requests, failures are left entirely to the base
                        // callback.
                        super.onError(ex, isOnCallback);
                    }
                });
    }
}
