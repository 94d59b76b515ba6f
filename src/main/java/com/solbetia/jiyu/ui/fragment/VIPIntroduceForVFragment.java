/*
 * Shows the current user's VIP grade name and sends the user to SubscribeVIPActivity from either
 * the join or the upgrade button. changeData first shows the user info cached by AppSPUtils, if
 * there is any, then asks API.getUserInfo for fresh data and shows that on success. It runs when
 * the view is set up, on every resume, on a successful bind_card_result event, and through
 * refreshData once initView has run. The fragment registers on the default EventBus in initView
 * and unregisters in onDestroy.
 */
package com.solbetia.jiyu.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.ResponseBean.UserInfoRep;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.ui.activity.SubscribeVIPActivity;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.AppSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VIPIntroduceForVFragment extends BaseFragment {
    @BindView(R.id.btn_joinVip)
    Button btnJoinVip;
    @BindView(R.id.ll_not_vip)
    LinearLayout llNotVip;
    @BindView(R.id.tv_vipName)
    TextView tvVipName;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    /**
     * Set by initView and never cleared here, so refreshData reloads once the view has been set up
     * at least once.
     */
    private boolean isInitView;

    private UserInfoRep userInfoRep;


    @Override
    protected void initView(View view) {
        isInitView = true;
        // The check stops a second register when initView runs again for a recreated view, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        changeData();
    }

    @Subscribe
    public void onEventReceipt(EventBusHelper eventBusHelper) {
        // Only a successful bind_card_result event triggers a reload; other events and failed
        // results are ignored.
        if ("bind_card_result".equals(eventBusHelper.getEventName()) && eventBusHelper.isSuccess()) {
            changeData();
        }
    }

    private void changeData() {
        Log.d(TAG, "changeData: 改变数据 ");
        userInfoRep = AppSPUtils.userInfo();
        if (userInfoRep != null) {
            updateTextAndStatus();
        }
        // The network result overwrites the cached value. On failure, userInfoRep keeps the cached
        // value, or null if there was none.
        API.getUserInfo(new API.OnResultInterface<UserInfoRep>() {
            @Override
            public void success(UserInfoRep data) {
                userInfoRep = data;

                updateTextAndStatus();

            }

            @Override
            public void failed() {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        changeData();
    }

    private void updateTextAndStatus() {

        userInfoRep.getGrade();
        String gradeName = userInfoRep.getGradeName();

        tvVipName.setText(gradeName);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_introduce_for_vip;
    }


    @OnClick({R.id.btn_joinVip, R.id.btn_upgrade})
    public void onViewClicked(View view) {
        // Both buttons open the same screen, and both need user info to have loaded first from the
        // cache or the network.
        switch (view.getId()) {
            case R.id.btn_joinVip:

                if (userInfoRep == null) {
                    ToastUtils.showLong("服务暂不可用，请稍后再试。");
                    return;
                }

                jumpToPage(SubscribeVIPActivity.class);
                break;
            case R.id.btn_upgrade:

                if (userInfoRep == null) {
                    ToastUtils.showLong("服务暂不可用，请稍后再试。");
                    return;
                }

                jumpToPage(SubscribeVIPActivity.class);
                break;

        }
    }

    public void refreshData() {
        if (isInitView) {
            changeData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
