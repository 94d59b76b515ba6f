/*
 * Runs a daily sign-in page with several parts: a month grid of sign-in days, the user's coin
 * total, streak rewards at 7, 15 and 30 days, a grid of games, and two task lists (newbie and
 * daily). The fragment owns the views and dialogs. The nested Controller holds the sign-in, game
 * and coin state, sends the sign-in requests and calls back into the fragment to update the
 * screen. initView binds the views, creates the Controller and starts loading the sign data,
 * games, tasks, profile and coin count. onStart refreshes the coins and onResume refreshes the
 * tasks. onDestroyView nulls the Controller and its view link, and pending callbacks check these
 * to avoid touching a destroyed view.
 */
package com.solbetia.jiyu.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.SignDataBean;
import com.solbetia.jiyu.bean.SignGameBean;
import com.solbetia.jiyu.bean.StringDataBean;
import com.solbetia.jiyu.bean.TaskItemBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.DuoBaoUI;
import com.solbetia.jiyu.news.GameWebViewUI;
import com.solbetia.jiyu.news.SignVideoUI;
import com.solbetia.jiyu.news.WithdrawDepositActivity;
import com.solbetia.jiyu.news.adapter.SignEveryDayTaskAdapter;
import com.solbetia.jiyu.news.adapter.SignNewTaskAdapter;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.QueryDuoBaoResult;
import com.solbetia.jiyu.news.result.SignGoldCountResult;
import com.solbetia.jiyu.news.result.SignTaskResult;
import com.solbetia.jiyu.news.ui.AppMakeMoneyUI;
import com.solbetia.jiyu.news.ui.InviteUI;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.activity.NewOpenVipUI;
import com.solbetia.jiyu.ui.adapter.GameAdapter;
import com.solbetia.jiyu.ui.adapter.SignDataAdapter;
import com.solbetia.jiyu.ui.adapter.TaskCategoryAdapter;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.TimeUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.worklib.base.http.xuil.MyCallBack;
import com.solbetia.worklib.base.http.xuil.XUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignFragment extends BaseFragment {
    protected static final String TAG="SignFragment-----";
    /**
     * Message codes passed to showToast. Any code without its own case, such as MSG_CODE_BAD_NET,
     * falls to the default text about the network connection failing.
     */
    public static final int MSG_CODE_GET_SIGN_INFO_FAILED = 0;
    public static final int MSG_CODE_SIGN_FAILED = 1;
    public static final int MSG_CODE_BAD_NET = 2;
    public static final int MSG_CODE_GET_RED_PACKAGE_SUCCESS = 3;
    public static final int MSG_CODE_GET_RED_PACKAGE_FAILED = 4;
    public static final int MSG_CODE_GET_INFO_FAILED = 5;
    public static final int MSG_CODE_EXCHANGE_COIN_SUCCESS = 7;
    public static final int MSG_CODE_EXCHANGE_COIN_FAILED = 8;
    public static final int MSG_CODE_EXCHANGE_COIN_LIMITE = 9;
    public static final int MSG_CODE_GET_GAME_FAILED = 10;

    @BindView(R.id.coin_view)
    RecyclerView coinView;
    @BindView(R.id.hongbao_icon)
    ImageView hongbaoIcon;

    @BindView(R.id.hongbao_icon_2)
    ImageView hongbaoIcon2;

    @BindView(R.id.hongbao_icon_3)
    ImageView hongbaoIcon3;

    @BindView(R.id.sign_btn)
    TextView signBtn;

    @BindView(R.id.my_coin)
    TextView myCoin;

    @BindView(R.id.serial_day)
    TextView serialDay;

    @BindView(R.id.more_reward)
    TextView moreReward;

    @BindView(R.id.game)
    RecyclerView game;

    private Unbinder mUnBind;

    /**
     * Created in initView and set to null in onDestroyView. The coin callbacks test it for null to
     * tell whether the view still exists.
     */
    private  Controller mController;
    SignNewTaskAdapter signNewTaskAdapter;
    SignEveryDayTaskAdapter dayTaskAdapter;
    /**
     * These two list instances are handed to the task adapters in getTask. getTaskData clears and
     * refills the same instances, so the adapters see new content without being rebuilt.
     */
    List<SignTaskResult.DataBean.SignNewbieTaskBean> signNewbieTaskBeans = new ArrayList<>();
    List<SignTaskResult.DataBean.DailyTasksBean> dailyTasksBeans = new ArrayList<>();


    @BindView(R.id.task_new_user)
    RecyclerView task_new_user;

    @BindView(R.id.task_everyday)
    RecyclerView task_everyday;


    @Override
    protected void initView(View view) {
        // The returned Unbinder is kept so onDestroyView can release the bindings.
        mUnBind = ButterKnife.bind(view);
        // Must come before getData, which calls straight into the Controller.
        mController = new Controller(this);
        // Seven columns put one week on each row. ExpandOrFold reads this span count to work out
        // the grid height.
        coinView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        game.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Starts the sign, game and task loading. The profile and coin requests below run at the
        // same time, and none waits for another.
        getData();
        getMyInfo();
        getGoldCount();
    }

    /**
     * Fetches the coin total and writes it to the coin text only. Unlike getGoldCount, it leaves
     * Controller.mTotalCoin unchanged. It returns early when no user token is stored.
     */
    private void getGold() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/sign/gold_coin", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(TAG, s);
                SignGoldCountResult result = ResultUtils.getData(s, SignGoldCountResult.class);
                // Once onDestroyView has nulled the controller, the view fields are no longer
                // valid, so the response is dropped.
                if (mController == null) return;
                if (result.ok()) {
                    myCoin.setText(String.valueOf(result.getData()));
                } else {
                    ToastUtils.showLong(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }

    /**
     * Runs each time the page comes back to the foreground, so coins earned on other pages appear
     * here.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.log("返回前台");
        getGold();
    }

    /**
     * Stores the profile in myInfoData. showShareDialog refuses to open until this has arrived,
     * because the share link needs the invite code from it.
     */
    private void getMyInfo() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MyInfoResult myInfoResult = ResultUtils.getData(s, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    // This is the only place myInfoData is assigned.
                    myInfoData = myInfoResult.getData();
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }

    /**
     * Each request that calls this gets its own dialog and passes it back to dissLoading in
     * onFinished. With several requests in flight, several dialogs can be showing at once.
     */
    public LoadingDialog showLoading() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setTitle("正在加载，请稍后");
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Accepts null, so a caller can pass through whatever it holds.
     */
    public void dissLoading(LoadingDialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The two Controller calls each open their own loading dialog. getTask wires up the task
     * lists, and the task contents arrive later from getTaskData in onResume.
     */
    private void getData() {
        mController.getMySign();
        mController.getGame();
        getTask();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign;
    }

    /**
     * sign_btn signs today. dae, xianjin and jue request the 15-day, 7-day and 30-day streak
     * rewards. btn_withdraw opens the coin exchange dialog. tips shows the rules. more_reward
     * expands or folds the day grid.
     */
    @OnClick({R.id.sign_btn, R.id.more_reward, R.id.dae, R.id.btn_withdraw, R.id.tips, R.id.xianjin, R.id.jue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_btn:
                mController.clickSignBtn(Controller.STATE_NORMAL);
                break;
            case R.id.dae:
                mController.clickSerialSignBtn(Controller.STATE_DOUBLE);
                break;
            case R.id.btn_withdraw:
                mController.calcCoin();
                break;
            case R.id.jue:
                // STATE_DOUBLE+1 (value 3) is used everywhere in this class as the 30-day tier.
                mController.clickSerialSignBtn(Controller.STATE_DOUBLE+1);
                break;
            case R.id.xianjin:
                mController.clickSerialSignBtn(Controller.STATE_NORMAL);
                break;
            case R.id.tips:
                showRulesDialog();
                break;
            case R.id.more_reward:
                // The selected flag on moreReward records whether the grid is expanded. Selected
                // means expanded, so a click folds the grid, and the flag is flipped after the
                // Controller call.
                boolean isSelected=moreReward.isSelected();
                if (isSelected){
                    mController.ExpandOrFold(false);
                }else {
                    mController.ExpandOrFold(true);
                }
                moreReward.setSelected(!isSelected);
                break;
        }
    }

    protected void showTotalCoin(int coins) {
        myCoin.setText(String.valueOf(coins));
    }

    /**
     * Shows the streak as "days/total", with the part before the slash in red. For example, 7 days
     * in a 30-day month shows "7/30", with characters 0 to 1 ("7") colored.
     */
    protected void showSerialSignDay(int days) {
        String allDays = days + "/" + TimeUtils.getTotalDayOfThisMonth();
        SpannableString spannableString = new SpannableString(allDays);
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, allDays.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serialDay.setText(spannableString);

        // Only exact counts switch an icon to its claimable image. A streak of 8 leaves the 7-day
        // icon as it is here.
        switch (days) {
            case 7:
                changeSerialSignIconState(Controller.STATE_NORMAL, true);
                break;
            case 15:
                changeSerialSignIconState(Controller.STATE_DOUBLE, true);
                break;
            case 30:
                changeSerialSignIconState(Controller.STATE_DOUBLE+1, true);
                break;
        }
    }

    /**
     * Maps a tier to its icon: state 1 is hongbaoIcon and state 2 is hongbaoIcon2. Any other
     * value, including 3, keeps the default hongbaoIcon3. isGet true loads the claimable image.
     * getRewardForSerialSign passes false after a successful claim to restore the normal image.
     */
    protected void changeSerialSignIconState(int state, boolean isGet) {
        ImageView imageView = hongbaoIcon3;
        switch (state) {
            case Controller.STATE_NORMAL:
                imageView = hongbaoIcon;
                break;
            case Controller.STATE_DOUBLE:
                imageView = hongbaoIcon2;
                break;
        }
        int res = R.mipmap.icon_qiandaohongbao;
        if (isGet) {
            res = R.mipmap.icon_qiandaohongbao_1;
        }

        Glide.with(this).load(res).into(imageView);
    }

    /**
     * enable is true when today's entry is still unsigned, as computed in getMySign.
     */
    protected void changeSignBtnTxt(boolean enable) {
        String text = enable ? ("签到领奖励") : ("今日已签到");
        signBtn.setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder is released before the controller is dropped. Controller.release clears its
        // view link, so request callbacks still in flight return without touching views.
        mUnBind.unbind();
        mController.release();
        mController = null;
    }

    /**
     * The Controller calls these two getters to attach its adapters and to measure grid rows.
     */
    public RecyclerView getCoinView() {
        return coinView;
    }

    public RecyclerView getGameReView() {
        return game;
    }

    /**
     * An empty tip hides the title line, and a coin count of zero or less hides the reward line.
     * text becomes the label of the second button.
     */
    protected void showSignDialog(int coins, String tip, int all, String text) {
        EDialog dialog = new EDialog(getContext());
        dialog.setContentView(R.layout.dialog_sign);
        TextView title = dialog.findViewById(R.id.title);
        TextView content = dialog.findViewById(R.id.content);
        TextView ok = dialog.findViewById(R.id.btn);
        ImageView close = dialog.findViewById(R.id.close_btn);
        TextView secondView = dialog.findViewById(R.id.second_btn);

        if (TextUtils.isEmpty(tip)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(tip);
        }

        if (coins <= 0) {
            content.setVisibility(View.GONE);
        } else {
            // The coin count is turned into a string before being coloured by
            // getSignDialogSpannableContent.
            content.setText(getSignDialogSpannableContent(String.valueOf(coins)));
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        secondView.setText(text);
        secondView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * Both amounts arrive as ready-made strings from Controller.calcCoin. The confirm button hands
     * the exchange decision to clickWithDrawBtn, which checks the minimum.
     */
    protected void showWithDrawDialog(String coins, String yuans) {

        EDialog dialog = new EDialog(getContext());
        dialog.setContentView(R.layout.dialog_sign_withdraw);
        TextView my_coin = dialog.findViewById(R.id.my_coin);
        TextView my_yuan = dialog.findViewById(R.id.money_can_get);
        TextView ok = dialog.findViewById(R.id.btn);
        ImageView close = dialog.findViewById(R.id.close_btn);

        my_coin.setText(coins);
        my_yuan.setText(yuans);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.clickWithDrawBtn();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Colours characters 4 to 7, the three characters right after the four-character head. For
     * coins "100", the text is "恭喜获得100金币奖励" and "100" is shown in yellow.
     */
    private SpannableString getSignDialogSpannableContent(String coins) {
        String head = "恭喜获得";
        String foot = "金币奖励";
        String content = head + coins + foot;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * money is the amount text returned by the reward_info request. The withdraw button closes the
     * dialog and claims the reward through clickSerialSignDialogBtn, which checks the streak again
     * before sending.
     */
    private void showRedPackageDialog(String money, final int state) {
        EDialog dialog = new EDialog(getContext());
        dialog.setContentView(R.layout.dialog_red_package_withdraw);
        TextView textView = dialog.findViewById(R.id.money);
        View withDraw = dialog.findViewById(R.id.with_draw);

        textView.setText(money);

        withDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mController.clickSerialSignDialogBtn(state);
            }
        });

        dialog.show();
    }

    /**
     * Each rule goes into its own TextView, with a hanging indent from createIndentedText.
     */
    private void showRulesDialog() {
        String[] string = new String[]{
                "1.用户通过登录集鱼手机客户端进行签到。",
                "2.签到可获得金币奖励，10000金币可兑换1元现金。",
                "3.连续签到7天、15天、30天可获得红包现金奖励。",
                "4.用户对本平台规则存在疑问时可随时咨询平台客服。"
        };

        EDialog dialog = new EDialog(getContext());
        dialog.setContentView(R.layout.dialog_sign_rules);
        TextView rule_1 = dialog.findViewById(R.id.rule_1);
        TextView rule_2 = dialog.findViewById(R.id.rule_2);
        TextView rule_3 = dialog.findViewById(R.id.rule_3);
        TextView rule_4 = dialog.findViewById(R.id.rule_4);
        TextView know = dialog.findViewById(R.id.know_btn);

        rule_1.setText(createIndentedText(string[0]));
        rule_2.setText(createIndentedText(string[1]));
        rule_3.setText(createIndentedText(string[2]));
        rule_4.setText(createIndentedText(string[3]));
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    protected void showToast(int code) {
        String text = "";
        switch (code) {
            case MSG_CODE_GET_INFO_FAILED:
                text = "获取信息失败，请稍后重试";
                break;
            case MSG_CODE_GET_RED_PACKAGE_FAILED:
                text = "领取失败，请稍后重试";
                break;
            case MSG_CODE_GET_RED_PACKAGE_SUCCESS:
                text = "领取成功";
                break;
            case MSG_CODE_GET_GAME_FAILED:
                text = "获取游戏信息";
                break;
            case MSG_CODE_GET_SIGN_INFO_FAILED:
                text = "获取用户签到信息失败，请稍后再试";
                break;
            case MSG_CODE_SIGN_FAILED:
                text = "签到失败，请稍后重试";
                break;
            case MSG_CODE_EXCHANGE_COIN_FAILED:
                text = "兑换失败,请稍后重试";
                break;
            case MSG_CODE_EXCHANGE_COIN_SUCCESS:
                text = "兑换成功";
                break;
            case MSG_CODE_EXCHANGE_COIN_LIMITE:
                // MONEY_MIN is 10000, so the toast names 10000 as the threshold.
                text = "您的金币数还未达到" + Controller.MONEY_MIN;
                break;
            default:
                text = "网络连接失败，请检查网络连接";
                break;
        }
        ToastUtils.showShort(text);
    }

    /**
     * Changes the adapter's item in place and redraws only that cell. Requires the sign adapter to
     * exist, which it does only after getMySign has succeeded once.
     */
    protected void changeConState(int position, int state) {
        SignDataAdapter adapter = mController.getmSignDataAdapter();
        SignDataBean.Data.SignData signData = adapter.getItem(position);
        signData.setState(state);
        adapter.notifyItemChanged(position);
    }


    /**
     * LeadingMarginSpan.Standard(0, rest) leaves the first line flush. Each wrapped line is pushed
     * in 8dp, converted to pixels for the current screen density.
     */
    private SpannableString createIndentedText(String text) {
        SpannableString ss = new SpannableString(text);

        LeadingMarginSpan leadingMarginSpan =
                new LeadingMarginSpan.Standard(0, QMUIDisplayHelper.dp2px(getContext(), 8));

        // The span covers the whole string, so every wrapped line gets the indent.
        ss.setSpan(leadingMarginSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * Holds the sign-in state: the day list, today's index, the streak, the coin total and the
     * sign record id. Each request callback reaches the UI through mView, which release sets to
     * null.
     */
    protected static class Controller {
        public static final int STATE_NORMAL = 1;
        public static final int STATE_DOUBLE = 2;
        /**
         * MONEY_MIN is the lowest total that clickWithDrawBtn allows to be exchanged. MONEY_SCALE
         * is the number of coins per yuan, so 25000 coins is 2.5.
         */
        public static final int MONEY_MIN = 10000;
        public static final int MONEY_SCALE = 10000;

        private SignFragment mView;
        /**
         * One entry per day of the current month, indexed by day minus one. getMySign replaces the
         * whole list with the server's list.
         */
        private List<SignDataBean.Data.SignData> mSignDataList = new ArrayList<>();
        private List<TaskItemBean> mTaskDataList = new ArrayList<>();
        private List<SignGameBean.Data> mGameDataList = new ArrayList<>();
        private SignDataAdapter mSignDataAdapter;   //签到的adapter
        private TaskCategoryAdapter mTaskCategoryAdapter;   //任务的adapter
        private GameAdapter mGameAdapter;//游戏的adapter
        protected String mSignId;
        /**
         * Set by getGoldCount, increased by a normal sign-in and reset to 0 by a successful
         * exchange. calcCoin and clickWithDrawBtn read it.
         */
        protected int mTotalCoin;
        /**
         * Changes in two places: recomputed in getMySign and increased by one in clickSignBtn
         * after a normal sign-in.
         */
        private int mDayOfSerialSign = 0;   //连续签到的天数
        /**
         * Today's index in mSignDataList, set in getMySign from the day of the month.
         */
        private int mPosition = 0;

        protected Controller(SignFragment signFragment) {
            mView = signFragment;
        }

        /**
         * The adapter is created only on the first call. It receives the list object held at that
         * moment.
         */
        protected void setCoinViewAdapter() {
            if (mSignDataAdapter == null) {
                mSignDataAdapter = new SignDataAdapter(mView.getContext(), mSignDataList);
                mView.getCoinView().setAdapter(mSignDataAdapter);
            }
        }

        protected void setGameAdapter() {
            if (mGameAdapter == null) {
                mGameAdapter = new GameAdapter(mView.getContext(), mGameDataList);
                mView.getGameReView().setAdapter(mGameAdapter);
            }
        }

        public SignDataAdapter getmSignDataAdapter() {
            return mSignDataAdapter;
        }

        public TaskCategoryAdapter getmTaskCategoryAdapter() {
            return mTaskCategoryAdapter;
        }

        public GameAdapter getmGameAdapter() {
            return mGameAdapter;
        }

        /**
         * Takes the row height from the first laid-out cell. Folding sets the grid height to one
         * row. Expanding sets it to rows × row height, with rows = ceil(items / spans). For
         * example, 31 days with 7 spans gives ceil(4.43) = 5 rows. If no cell is laid out yet,
         * nothing changes.
         */
        protected void ExpandOrFold(boolean isExpand) {
            RecyclerView recyclerView = mView.getCoinView();
            View firstView = recyclerView.getLayoutManager().getChildAt(0);
            if (firstView == null) {
                return;
            }
            int rowHigh = firstView.getHeight();
            // The cast assumes the RecyclerView sits inside a LinearLayout. Other layout params
            // would throw here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            if (!isExpand) {
                params.height = rowHigh;
            } else {
                int itemCouner = recyclerView.getAdapter().getItemCount();
                int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                int rowCount = (int) Math.ceil(itemCouner / (double) spanCount);
                params.height = rowCount * rowHigh;
            }
            recyclerView.setLayoutParams(params);
            recyclerView.requestLayout();
        }

        /**
         * After this, callbacks still pending in this controller return at once: the page and its
         * window, with the loading dialog, are gone.
         */
        protected void release() {
            mView = null;
        }

        /**
         * Converts the coin total to yuan with at most two decimals, dropping trailing zeros.
         * 25000 gives "2.5" and 12345 gives "1.23". The coin text comes from
         * String.valueOf(double), so 25000 appears as "25000.0".
         */
        public void calcCoin() {
            double i = mTotalCoin;
            String yuan = new DecimalFormat("#.##").format(i / MONEY_SCALE);
            mView.showWithDrawDialog(String.valueOf(i), yuan);
        }

        /**
         * Loads the month's sign records. It sets today's index, the sign button text and the
         * record id, attaches the grid adapter, and then works out and shows the streak.
         */
        public void getMySign() {
            if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
            final LoadingDialog loadingDialog = mView.showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("token", AppSPUtils.userToken());
            XUtil.Post("https://api.rewards.example/api/sign/signedCount", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (mView == null) return;
                    if (APIResultDataParseUtils.isSuccess(s)) {
                        Gson gson = new Gson();
                        SignDataBean signDataBean = gson.fromJson(s, SignDataBean.class);
                        mSignDataList = signDataBean.getData().getSign_date();
                        // Day 1 maps to index 0. The server list must have at least today's entry,
                        // or get throws.
                        mPosition = TimeUtils.getTodayOfMonth() - 1;
                        mView.changeSignBtnTxt(mSignDataList.get(mPosition).getState() == SignDataAdapter.VH.SIGN_STATE_NO_SIGN);
                        mSignId = signDataBean.getData().getId();
                        setCoinViewAdapter();
                        // Must run after mPosition is set, because getDayOfSerialSign counts back
                        // from it.
                        mDayOfSerialSign = getDayOfSerialSign();
                        mView.showSerialSignDay(mDayOfSerialSign);
                    } else {
                        mView.showToast(MSG_CODE_GET_SIGN_INFO_FAILED);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    badNet();
                }

                // Runs after success and after error alike, so the loading dialog is always
                // dismissed while the page is there.
                @Override
                public void onFinished() {
                    if (mView == null) return;
                    mView.dissLoading(loadingDialog);
                }
            });
        }

        /**
         * The loaded game list also serves the task click handlers in getTask, which look up games
         * by name to open them.
         */
        public void getGame() {
            if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
            final LoadingDialog loadingDialog = mView.showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("token", AppSPUtils.userToken());
            XUtil.Post("https://api.rewards.example/api/sign/game_info", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (mView == null) return;
                    if (APIResultDataParseUtils.isSuccess(s)) {
                        Gson gson = new Gson();
                        SignGameBean signDataBean = gson.fromJson(s, SignGameBean.class);
                        // Replaces the list reference. An adapter already created by an earlier
                        // call keeps the list it was given.
                        mGameDataList = signDataBean.getData();
                        setGameAdapter();
                    } else {
                        mView.showToast(MSG_CODE_GET_GAME_FAILED);
                        Log.e(TAG, s);
                        LogUtils.logE(s);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    badNet();
                }

                @Override
                public void onFinished() {
                    if (mView == null) return;
                    mView.dissLoading(loadingDialog);
                }
            });
        }

        /**
         * Asks the server for the cash amount of the given streak tier (1, 2 or 3), then shows it
         * in the red package dialog.
         */
        public void getRewardInfo(final int state) {
            if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
            final LoadingDialog loadingDialog = mView.showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("token", AppSPUtils.userToken());
            map.put("state", state);
            XUtil.Post("https://api.rewards.example/api/sign/reward_info", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (mView == null) return;
                    if (APIResultDataParseUtils.isSuccess(s)) {
                        Gson gson = new Gson();
                        StringDataBean dataBean = gson.fromJson(s, StringDataBean.class);
                        String money = dataBean.getData();
                        mView.showRedPackageDialog(money, state);
                    } else {
                        mView.showToast(MSG_CODE_GET_INFO_FAILED);
                        Log.e(TAG, s);
                        LogUtils.logE(s);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    badNet();
                }

                @Override
                public void onFinished() {
                    if (mView == null) return;
                    mView.dissLoading(loadingDialog);
                }
            });
        }

        /**
         * Sends the sign request for state. The caller's callback gets onSuccess(null) only when
         * the server reports success. A failed result shows a toast instead, and a network error
         * goes to badNet.
         */
        public void doSign(int state, final MyCallBack callBack) {
            if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
            final LoadingDialog loadingDialog = mView.showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("token", AppSPUtils.userToken());
            map.put("state", state);
            XUtil.Post("https://api.rewards.example/api/sign/signed", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (mView == null) return;
                    if (APIResultDataParseUtils.isSuccess(s)) {
                        // callBack is the caller's listener, not this request's. The loading
                        // dialog is still closed by onFinished below.
                        callBack.onSuccess(null);
                    } else {
                        mView.showToast(MSG_CODE_SIGN_FAILED);
                        Log.e(TAG, s);
                        LogUtils.logE(s);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    badNet();
                }

                @Override
                public void onFinished() {
                    if (mView == null) return;
                    mView.dissLoading(loadingDialog);
                }
            });
        }

        /**
         * Claims a streak tier. It sends mSignId, which exists only after getMySign has succeeded.
         * On success it shows a toast and returns that tier's icon to the normal image.
         */
        public void getRewardForSerialSign(final int state) {
            if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
            final LoadingDialog loadingDialog = mView.showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("token", AppSPUtils.userToken());
            map.put("state", state);
            map.put("id", mSignId);
            XUtil.Post("https://api.rewards.example/api/sign/getPoints", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (mView == null) return;
                    if (APIResultDataParseUtils.isSuccess(s)) {
                        mView.showToast(MSG_CODE_GET_RED_PACKAGE_SUCCESS);
                        mView.changeSerialSignIconState(state, false);
                    } else {
                        mView.showToast(MSG_CODE_GET_RED_PACKAGE_FAILED);
                        Log.e(TAG, s);
                        LogUtils.logE(s);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    badNet();
                }

                @Override
                public void onFinished() {
                    if (mView == null) return;
                    mView.dissLoading(loadingDialog);
                }
            });
        }


        /**
         * Sends the coin amount under the key "state". On success the local total is reset to 0
         * and shown, without asking the server for a new balance.
         */
        public void exchangeCoin(int coins) {
            if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
            final LoadingDialog loadingDialog = mView.showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("token", AppSPUtils.userToken());
            map.put("state", coins);
            XUtil.Post("https://api.rewards.example/api/sign/exchange", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (mView == null) return;
                    if (APIResultDataParseUtils.isSuccess(s)) {
                        mView.showToast(MSG_CODE_EXCHANGE_COIN_SUCCESS);
                        mTotalCoin = 0;
                        mView.showTotalCoin(mTotalCoin);
                    } else {
                        mView.showToast(MSG_CODE_EXCHANGE_COIN_FAILED);
                        Log.e(TAG, s);
                        LogUtils.logE(s);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    badNet();
                }

                @Override
                public void onFinished() {
                    if (mView == null) return;
                    mView.dissLoading(loadingDialog);
                }
            });
        }


        /**
         * Only an unsigned day can be signed. For STATE_NORMAL, success marks today's cell, raises
         * the streak, shows the reward dialog and adds today's coins to the total. Any other state
         * only shows mTotalCoin plus twice today's coins, without storing that sum.
         */
        protected void clickSignBtn(int state) {
            SignDataBean.Data.SignData signData = mSignDataList.get(mPosition);
            boolean isSign = (signData.getState() == SignDataAdapter.VH.SIGN_STATE_NO_SIGN);
            if (isSign) {
                doSign(state, new MyCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (state == Controller.STATE_NORMAL) {
                            mView.changeConState(mPosition, SignDataAdapter.VH.SIGN_STATE_SIGNED);
                            mDayOfSerialSign += 1;
                            String tip = "";
                            // Example: a streak of 6 before signing becomes 7, so the dialog title
                            // reads "您已连续签到7天". At other counts the tip stays empty and the title
                            // is hidden.
                            if (mDayOfSerialSign == 7 || mDayOfSerialSign == 15 || mDayOfSerialSign == 30) {
                                tip = "您已连续签到" + mDayOfSerialSign + "天";
                            }
                            mView.showSignDialog(signData.getGold_coin(), tip, 0, "");
                            mView.showSerialSignDay(mDayOfSerialSign);
                            // The += updates mTotalCoin and also passes the new value to the view.
                            mView.showTotalCoin(mTotalCoin += signData.getGold_coin());
                        } else {
                            mView.showTotalCoin(mTotalCoin + signData.getGold_coin() * 2);
                        }
                    }
                });
            } else {
                ToastUtils.showShort("您已经签到过了");
            }
        }

        /**
         * A total exactly equal to MONEY_MIN (10000) is allowed through.
         */
        protected void clickWithDrawBtn() {
            if (mTotalCoin >= MONEY_MIN) {
                exchangeCoin(mTotalCoin);
            } else {
                mView.showToast(MSG_CODE_EXCHANGE_COIN_LIMITE);
            }
        }

        /**
         * Each tier only reacts when the streak equals its day count exactly. With a streak of 8,
         * the 7-day button does nothing and no request is sent.
         */
        protected void clickSerialSignBtn(int state) {
            switch (state) {
                case STATE_NORMAL:
                    if (mDayOfSerialSign == 7) {
                        getRewardInfo(state);
                    }
                    break;
                case STATE_DOUBLE:
                    if (mDayOfSerialSign == 15) {
                        getRewardInfo(state);
                    }
                    break;
                case STATE_DOUBLE+1:
                    if (mDayOfSerialSign == 30) {
                        getRewardInfo(state);
                    }
                    break;
            }
        }

        /**
         * Repeats the exact-streak check from clickSerialSignBtn before claiming, so the dialog
         * button alone cannot trigger a claim.
         */
        protected void clickSerialSignDialogBtn(int state) {
            switch (state) {
                case STATE_NORMAL:
                    if (mDayOfSerialSign == 7) {
                        getRewardForSerialSign(state);
                    }
                    break;
                case STATE_DOUBLE:
                    if (mDayOfSerialSign == 15) {
                        getRewardForSerialSign(state);
                    }
                    break;
                case STATE_DOUBLE+1:
                    if (mDayOfSerialSign == 30) {
                        getRewardForSerialSign(state);
                    }
                    break;
            }
        }


        /**
         * Reads today's entry. It throws if getMySign has not filled the list.
         */
        public int getCoinOfTodaySign() {
            return mSignDataList.get(mPosition).getGold_coin();
        }


        /**
         * Goes through showToast's default case, which shows the network-failure text.
         */
        private void badNet() {
            if (mView == null) return;
            mView.showToast(MSG_CODE_BAD_NET);
        }


        /**
         * Counts consecutive signed days ending at today. Example: mPosition 4 with states
         * [1,1,0,1,1] stops at index 2 and returns 2. If today itself has state 0, the count ends
         * at yesterday, so that signing today adds 1 to it (clickSignBtn).
         */
        private int getDayOfSerialSign() {
            // Example: mPosition 3 with states [1,1,1,0]. Today is unsigned, so end is 2. No
            // unsigned day is found going back, so the result is 3 from the return below.
            int end = mSignDataList.get(mPosition).getState() == SignDataAdapter.VH.SIGN_STATE_NO_SIGN ? mPosition - 1 : mPosition;
            for (int i = end; i >= 0; i--) {
                SignDataBean.Data.SignData signData = mSignDataList.get(i);
                if (signData.getState() == SignDataAdapter.VH.SIGN_STATE_NO_SIGN) {
                    return end - i;
                }
            }

            // Reached only when every entry from index 0 to end is signed, so the streak is end +
            // 1 days.
            return end + 1;
        }

    }


    /**
     * Filled by getMyInfo. showShareDialog needs it for the invite code.
     */
    private MyInfoResult.MyInfoData myInfoData;

    /**
     * Shares a link that carries the user's invite code. Only a completed share calls shareGetGold
     * to report it. Error and cancel do nothing.
     */
    private void showShareDialog() {
        if (myInfoData == null) {
            ToastUtils.showShort("获取邀请码中，请等待...");
            return;
        }

        PlatformActionListener platformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareGetGold();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        };

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("帮我点一下，咱俩都有钱");
        oks.setTitleUrl("http://h5.rewards.example/index.html?inviteCode=" + myInfoData.getInvites_code());
        oks.setText(getContext().getString(R.string.share_title_redpack));
        oks.setImageUrl("https://ae01.alicdn.com/kf/U9d2b63ec138f4bb6b855cffae93f710eZ.jpg");
        oks.setUrl("http://h5.rewards.example/index.html?inviteCode=" + myInfoData.getInvites_code());
        oks.setCallback(platformActionListener);
        oks.show(getActivity());
    }

    /**
     * Reports the share to the server. On success it refreshes the coin count through
     * getGoldCount, so both the text and Controller.mTotalCoin pick up the reward.
     */
    public void shareGetGold() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/sign/share_notice", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                SignGoldCountResult bean = ResultUtils.getData(result, SignGoldCountResult.class);
                if (bean.ok()) {
                    ToastUtils.showShort("获取金币成功");
                    getGoldCount();
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Unlike getGold, this also stores the total in the Controller. calcCoin and clickWithDrawBtn
     * depend on that value.
     */
    public void getGoldCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/sign/gold_coin", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                SignGoldCountResult bean = ResultUtils.getData(result, SignGoldCountResult.class);
                // Drops the response after onDestroyView, when both the view fields and the
                // controller are gone.
                if (mController == null) return;
                if (bean.ok()) {
                    myCoin.setText(String.valueOf(bean.getData()));
                    mController.mTotalCoin = bean.getData();
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Attaches adapters to the two shared task lists. A row click routes by task name to a page, a
     * dialog or a sign action. A row child click claims the reward for that task, with classify
     * "1" for newbie tasks and "2" for daily tasks.
     */
    public void getTask() {
        signNewTaskAdapter = new SignNewTaskAdapter(R.layout.app_sign_new_user_task_item, signNewbieTaskBeans);
        task_new_user.setLayoutManager(new LinearLayoutManager(getActivity()));
        task_new_user.setAdapter(signNewTaskAdapter);
        signNewTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SignTaskResult.DataBean.SignNewbieTaskBean signNewbieTaskBean = signNewbieTaskBeans.get(position);
                // Matches the exact server task name. Names not listed here do nothing when
                // clicked.
                switch (signNewbieTaskBean.getName()) {
                    case "玩一笔连成游戏":
                        //获取游戏列表跳转
                        for (SignGameBean.Data data : mController.mGameDataList) {
                            if ("一笔连成".equals(data.getName())) {
                                Intent intent = new Intent(getActivity(), GameWebViewUI.class);
                                intent.putExtra("url", data.getUrl());
                                getActivity().startActivity(intent);
                                break;
                            }
                        }
                        break;
                    case "领取3倍赏金":
                        jumpToPage(NewOpenVipUI.class);
                        break;
                    case "邀请好友":
                    case "分享集鱼":
                        showShareDialog();
                        break;
                    case "做应用赚任务":
                        jumpToPage(AppMakeMoneyUI.class);
                        break;
                    case "签到一次":
                        mController.clickSignBtn(Controller.STATE_NORMAL);
                        break;
                    case "提取现金":
                        jumpToPage(WithdrawDepositActivity.class);
                        break;
                }


            }
        });

        // The child view clicked is the claim control in the row. It sends the task name together
        // with the newbie classify.
        signNewTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SignTaskResult.DataBean.SignNewbieTaskBean signNewbieTaskBean = signNewbieTaskBeans.get(position);
                getReceiveRewardsData(signNewbieTaskBean.getName(), "1");
            }
        });


        dayTaskAdapter = new SignEveryDayTaskAdapter(R.layout.app_sign_new_user_task_item, dailyTasksBeans);
        task_everyday.setLayoutManager(new LinearLayoutManager(getActivity()));
        task_everyday.setAdapter(dayTaskAdapter);
        dayTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SignTaskResult.DataBean.DailyTasksBean dailyTasksBean = dailyTasksBeans.get(position);

                //判断是否是游戏，是游戏就跳转
                boolean isThis = false;
                for (SignGameBean.Data data : mController.mGameDataList) {
                    if (dailyTasksBean.getName().contains(data.getName())) {
                        Intent intent = new Intent(getActivity(), GameWebViewUI.class);
                        intent.putExtra("url", data.getUrl());
                        getActivity().startActivity(intent);
                        isThis = true;
                        break;
                    }
                }

                if (isThis) return;

                switch (dailyTasksBean.getName()) {
                    case "签到打卡":
                        mController.clickSignBtn(Controller.STATE_NORMAL);
                        break;
                    case "领一次3倍赏金":
                        jumpToPage(NewOpenVipUI.class);
                        break;
                    case "金币夺宝":
                        toDuoBao();
                        break;
                    case "邀请好友":
                        jumpToPage(InviteUI.class);
                        break;
                    case "分享给伙伴":
                        showShareDialog();
                        break;
                    case "观看视频拿奖励":
                        Bundle bundle = new Bundle();
                        bundle.putString("fromtype_sign", "signvideo_task");
                        jumpToPage(SignVideoUI.class, bundle);
                        break;
                    case "游戏赚任务":
                        // Opens the SDK's ad list page for the current user id, using a custom
                        // title bar colour, back icon and title.
                        XWADPage.jumpToAD(new XWADPageConfig.Builder(AppSPUtils.getUserId())
                                .pageType(0)//广告列表类型
                                .actionBarBgColor("#FA6B24")//顶部控件颜色
                                .actionBarBackImageRes(R.mipmap.icon_return_clicked)//返回键图标
                                .actionBarTitle("闲玩")//标题文字
                                .actionBarTitleColor("#FFFFFF")//标题文字的颜色
                                .msaOAID("")//OAID
                                .advertID("闲玩广告ID")//广告ID
                                .build());
                        break;
                    // These three task names all open the same app-task page.
                    case "应用赚任务":
                    case "今日累计赚50元":
                    case "今日累计赚100元":
                        jumpToPage(AppMakeMoneyUI.class);
                        break;
                }

            }
        });

        dayTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SignTaskResult.DataBean.DailyTasksBean signNewbieTaskBean = dailyTasksBeans.get(position);
                // The classify "2" marks this as a daily task claim on the server.
                getReceiveRewardsData(signNewbieTaskBean.getName(), "2");
            }
        });
    }

    /**
     * Refreshes the tasks on every resume, so progress made on other pages shows when the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTaskData();
    }

    /**
     * Replaces the contents of both lists in place and notifies their adapters. This relies on
     * getTask having created the adapters in initView, which runs before onResume.
     */
    private void getTaskData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/sign/sign_task", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logE(TAG, result);
                LogUtils.logE(result);
                SignTaskResult taskData = ResultUtils.getData(result, SignTaskResult.class);
                if (taskData.ok()) {
                    if (signNewbieTaskBeans.size() > 0) {
                        signNewbieTaskBeans.clear();
                    }
                    signNewbieTaskBeans.addAll(taskData.getData().getSign_newbie_task());
                    signNewTaskAdapter.notifyDataSetChanged();

                    if (dailyTasksBeans.size() > 0) {
                        dailyTasksBeans.clear();
                    }
                    dailyTasksBeans.addAll(taskData.getData().getDaily_tasks());
                    dayTaskAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(taskData.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                LogUtils.logE(ex.toString());
            }
        });
    }


    /**
     * Claims a task reward. The server's data text is shown as a toast, and the task list is then
     * reloaded so the row shows its claimed state.
     */
    private void getReceiveRewardsData(String taskName, String style) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        params.put("name", taskName);
        params.put("classify", style);
        APIUtils.postWithSignature("api/sign/receive_rewards", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logE(TAG, result);
                LogUtils.logE(result);
                ComStringData stringData = ResultUtils.getData(result, ComStringData.class);
                ToastUtils.showLong(stringData.getData());
                getTaskData();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
                LogUtils.logE(ex.toString());
            }
        });
    }

    /**
     * Asks the server for the page address, then opens DuoBaoUI with a fixed title and that
     * address. A failed result shows the server message instead.
     */
    private void toDuoBao() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/docking/one_yuan_purchase", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryDuoBaoResult duoBaoResult = ResultUtils.getData(result, QueryDuoBaoResult.class);
                if (duoBaoResult.ok()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "金币夺宝");
                    bundle.putString("url", duoBaoResult.getData());
                    jumpToPage(DuoBaoUI.class, bundle);
                } else {
                    ToastUtils.showLong(duoBaoResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

}
