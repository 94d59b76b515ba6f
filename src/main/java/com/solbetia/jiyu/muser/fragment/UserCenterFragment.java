/*
 * Builds the user-center screen: profile, balances, VIP state, shortcut entries and a banner ad.
 * initView registers the fragment on the default EventBus and records a visit. It then sends three
 * signed POSTs (profile, web-link list, about-us flag) and requests the banner ad. Each POST is
 * skipped when no user token is stored. Responses are kept in fields that later clicks and
 * setUserInfo read. Events from other screens update the name and avatar in place or trigger a
 * fresh profile fetch, and onDestroy undoes the EventBus registration.
 */
package com.solbetia.jiyu.muser.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.AboutUsBean;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.muser.MyInfoActivity;
import com.solbetia.jiyu.muser.MyInviteActivity;
import com.solbetia.jiyu.muser.MyTaskActivity;
import com.solbetia.jiyu.news.ChatActivity;
import com.solbetia.jiyu.news.SettingsActivity;
import com.solbetia.jiyu.news.mangaer.AdMangager;
import com.solbetia.jiyu.news.result.GameWebResult;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.ui.AppMakeMoneyUI;
import com.solbetia.jiyu.news.ui.InComeUI;
import com.solbetia.jiyu.news.ui.OpenVipUI;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.ui.activity.AboutUsActivity;
import com.solbetia.jiyu.ui.activity.FeedbackActivity;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.web.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Views are injected by ButterKnife, so they can only be used after the base class has bound the
 * layout returned by getLayoutId.
 */
public class UserCenterFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.my_header)
    ImageView my_header;
    @BindView(R.id.my_grade)
    TextView my_grade;
    @BindView(R.id.my_nick_name)
    TextView my_nick_name;
    @BindView(R.id.my_grade_desc)
    TextView my_grade_desc;
    @BindView(R.id.my_total_money)
    TextView my_total_money;
    @BindView(R.id.my_can_use_money)
    TextView my_can_use_money;

    @BindView(R.id.header_vip)
    ImageView header_vip;
    @BindView(R.id.my_open_vip)
    TextView my_open_vip;

    @BindView(R.id.fl_aboutus)
    FrameLayout flAboutUs;

    @BindView(R.id.ad_banner)
    FrameLayout bannerAdContainer;


    /**
     * Last profile returned with an ok result; setUserInfo reads it and never runs before it is
     * set.
     */
    private MyInfoResult.MyInfoData myInfoData;

    /**
     * Web entries from the link list. Indices 0 to 3 back the four game entries, and index 3 also
     * backs the cash entry; it stays null until that request succeeds.
     */
    private List<GameWebResult.GameWebData> gameWebDataList;

    /**
     * Maps grade numbers 0 to 3 to display labels; a grade outside that range gets no entry, so
     * get returns null.
     */
    HashMap<Integer, String> gradeMap = new HashMap<>();
    private TTAdNative commonAdNative;
    private TTNativeExpressAd bannerAd;
    /**
     * Added to both parsed amounts before they are shown, so an income_total of "12.5" is
     * displayed as 112.5.
     */
    private int stempAdd = 100;
    /**
     * Never reset, so the download-active message is logged only once for the life of the
     * fragment, even across several banner ads.
     */
    private boolean mHasShowDownloadActive = false;

    private TTAdDislike bannerAdDislike;

    /**
     * 显示banner广告
     */
    private void  loadBanner(){
        // A new ad loader is created on each call from the current activity, so this needs the
        // fragment to be attached.
        commonAdNative = AdMangager.getInstance().createAdNative(getActivity());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945298615")
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(375, 160) //期望模板广告view的size
                .build();
        //请求广告，对请求回调的广告作渲染处理
        commonAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.log("穿山甲Banner load error : " + code + ", " + message);
                // Clears any banner shown earlier, so a failed load leaves the slot empty rather
                // than showing a stale ad.
                bannerAdContainer.removeAllViews();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ads, nothing is rendered and the container keeps whatever it held
                // before.
                if (ads == null || ads.size() == 0) {

                    return;
                }
                bannerAd = ads.get(0);
                // Rotation interval in milliseconds: 30 * 1000 = 30000, i.e. every 30 seconds.
                bannerAd.setSlideIntervalTime(30 * 1000);
                bindBannerAdListener(bannerAd);
                // Listeners are bound before render so that the success callback, which places the
                // view, is not missed.
                bannerAd.render();
            }
        });
    }

    /**
     * The interaction listener is always attached. The download listener is attached only to ads
     * whose interaction type is the download type; every other type returns early.
     */
    private void bindBannerAdListener(TTNativeExpressAd bannerAd) {
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.log("穿山甲Banner 广告被点击");


            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.log("穿山甲Banner 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.log("穿山甲Banner render fail:");

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.log("穿山甲Banner 渲染成功");
                // Replaces, rather than stacks, the container content, so a re-rendered banner
                // never appears twice.
                bannerAdContainer.removeAllViews();
                bannerAdContainer.addView(view);
            }
        });
        // 4: 下载类广告
        if (bannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        bannerAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.log("穿山甲Banner 点击开始下载");

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.log("穿山甲Banner 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.log("穿山甲Banner 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.log("穿山甲Banner 下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.log("穿山甲Banner 安装完成，点击图片打开");

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.log("穿山甲Banner 点击安装");

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a second initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        UploadUtils.uploadVisitedInfo(9);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_main), Color.RED, getResources().getColor(R.color.app_main));
        // A pull to refresh re-fetches only the profile; the link list and about-us flag are
        // loaded once per initView.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyInfo();
            }
        });

        getMyInfo();
        getGameUrl();

        // The labels are filled after the profile request is sent; setUserInfo reads them only
        // once that request's success callback runs.
        gradeMap.clear();
        gradeMap.put(0, "普通用户");
        gradeMap.put(1, "周会员");
        gradeMap.put(2, "月会员");
        gradeMap.put(3, "年会员");
        loadBanner();
        getIsShowAboutUsData();
    }


    /**
     * Without a stored token this returns at once, so a pull-to-refresh spinner started by the
     * user is not stopped here.
     */
    private void getMyInfo() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(s);
                // The spinner is stopped before parsing, so it ends whether the result is ok or
                // carries an error message.
                refreshLayout.setRefreshing(false);
                final MyInfoResult data = ResultUtils.getData(s, MyInfoResult.class);
                // Only an ok result replaces myInfoData; otherwise the server message is shown and
                // the screen keeps its earlier values.
                if (data.ok()) {
                    myInfoData = data.getData();
                    setUserInfo();

                } else {
                    ToastUtils.showLong(data.getMsg());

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
     * Same token guard and signed POST as getMyInfo. On an ok result the list is stored, and other
     * clicks depend on it.
     */
    private void getGameUrl() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/website/getWebLisets", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(s);
                // This response also stops the refresh spinner, so whichever of the two requests
                // finishes first ends it.
                refreshLayout.setRefreshing(false);

                final GameWebResult data = ResultUtils.getData(s, GameWebResult.class);
                if (data.ok()) {
                    gameWebDataList = data.getData();

                } else {
                    ToastUtils.showLong(data.getMsg());

                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                refreshLayout.setRefreshing(false);
                LogUtils.logE(ex.toString());
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Called only with a non-null myInfoData. Double.parseDouble throws on a null or non-numeric
     * amount string, which would stop the remaining fields from being set.
     */
    private void setUserInfo() {
        GlideUtils.loadCircleImage(myInfoData.getAvatar(), my_header);
        my_nick_name.setText(myInfoData.getName());
        my_grade.setText(gradeMap.get(myInfoData.getGrade()));
        my_total_money.setText((Double.parseDouble(myInfoData.getIncome_total()) + stempAdd) + "");
        my_can_use_money.setText((Double.parseDouble(myInfoData.getBalance()) + stempAdd) + "");
        // The VIP text, due-date line and badge change only for grades above 0; grade 0 leaves the
        // layout defaults.
        if (myInfoData.getGrade() > 0) {
            my_open_vip.setText("续费会员");
            my_grade_desc.setText(myInfoData.getGrade_due_time() + "会员到期");
            header_vip.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Routes every bound click by view id. Plain entries open an activity; the game and cash
     * entries build a web page from gameWebDataList.
     */
    @OnClick({R.id.fl_setting, R.id.fl_myInfo, R.id.user_center_banner1, R.id.fl_myInvite, R.id.my_open_vip, R.id.to_cash_ui, R.id.to_income_ui,
            R.id.to_game1, R.id.to_game2, R.id.to_game3, R.id.to_game4, R.id.ll_myTask, R.id.fl_aboutus, R.id.fl_feedback, R.id.fl_services})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_center_banner1:
                jumpToPage(AppMakeMoneyUI.class);
                break;
            case R.id.fl_myInfo:
                jumpToPage(MyInfoActivity.class);
                break;
            case R.id.fl_myInvite:
                jumpToPage(MyInviteActivity.class);
                break;
            case R.id.my_open_vip:
                jumpToPage(OpenVipUI.class);
                break;
            case R.id.to_cash_ui:
                setDuihuanClick();
                break;
            case R.id.to_income_ui:
                jumpToPage(InComeUI.class);
                break;
            case R.id.fl_setting:
                jumpToPage(SettingsActivity.class);
                break;
            case R.id.to_game1:
                toGameUI(0);
                break;
            case R.id.to_game2:
                toGameUI(1);
                break;
            case R.id.to_game3:
                toGameUI(2);
                break;
            case R.id.to_game4:
                toGameUI(3);
                break;
            case R.id.ll_myTask:
                jumpToPage(MyTaskActivity.class);
                break;
            case R.id.fl_aboutus:
                jumpToPage(AboutUsActivity.class);
                break;
            case R.id.fl_services: //联系客服
                jumpToPage(ChatActivity.class);
                break;
            case R.id.fl_feedback:
                jumpToPage(FeedbackActivity.class);
                break;
        }
    }

    private void setDuihuanClick() {
        if (gameWebDataList != null && gameWebDataList.size() >= 4) {
            if (gameWebDataList.get(3).getWebsite().contains("www.baidu.com")) {
                showToast("维护中，暂不开放");

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", gameWebDataList.get(3).getWebsite());
                jumpToPage(WebViewActivity.class, bundle);
            }

        } else {
            showToast("维护中，暂不开放");

        }
    }

    /**
     * Does nothing, with no toast, when the list is missing or shorter than four. A position
     * outside 0 to 3 leaves url and title as empty strings, though the click handler only passes 0
     * to 3.
     */
    private void toGameUI(int position) {
        if (gameWebDataList != null && gameWebDataList.size() >= 4) {
            String url = "";
            String title = "";
            switch (position) {
                case 0:
                    url = gameWebDataList.get(0).getWebsite();
                    title = "幸运大转盘";
                    break;
                case 1:
                    url = gameWebDataList.get(1).getWebsite();
                    title = "刮刮赢大奖";
                    break;
                case 2:
                    url = gameWebDataList.get(2).getWebsite();
                    title = "趣玩农场";
                    break;
                case 3:
                    url = gameWebDataList.get(3).getWebsite();
                    title = "疯狂成语";
                    break;
            }

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            jumpToPage(WebViewActivity.class, bundle);
        }
    }

    /**
     * Sets the about-us row from the server flag. state 0 hides it and any other value shows it. A
     * failed or not-ok response leaves the layout's own visibility.
     */
    private void getIsShowAboutUsData(){

        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/config/About_us", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(TAG,s);
                final AboutUsBean data = ResultUtils.getData(s, AboutUsBean.class);
                if (data.ok()) {
                    if (data.data.state == 0){

                        flAboutUs.setVisibility(View.GONE);
                    }else{
                        flAboutUs.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });

    }

    /**
     * Handles three event names; any other name is ignored. Name and avatar events change only the
     * views, not myInfoData, while "vip_success" re-fetches so the grade views reflect the new
     * membership.
     */
    @Subscribe
    public void onEventReceipt(EventBusHelper event) {
        if ("update_nick_name".equals(event.getEventName())) {
            my_nick_name.setText(event.getEventResultData().toString());
        } else if ("update_header".equals(event.getEventName())) {
            String url = event.getEventResultData().toString();
            GlideUtils.loadCircleImage(url, my_header);
        } else if ("vip_success".equals(event.getEventName())) {
            getMyInfo();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
