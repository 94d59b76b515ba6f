/*
 * Hosts the main tabs in a ViewPager whose pages come from a MainFragmentPageAdapter, with one
 * bottom tab view per page; tabs past the adapter's count are hidden. A wrapping
 * FragmentPagerAdapter reads mAdapter on every call. Because of that, replacing mAdapter in
 * onNewIntent after login adds the extra pages without rebuilding the pager. The activity is
 * registered on EventBus from initView to onDestroy. Its handler opens standalone fragments
 * through FragmentHostActivity, switches tabs, or shows and hides a red-packet view.
 */
package com.solbetia.jiyu.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.constant.EventBusNameConstant;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.news.fragment.TaskHallFragment;
import com.solbetia.jiyu.ui.adapter.MainFragmentPageAdapter;
import com.solbetia.jiyu.ui.fragment.MakeMoneyFragment;
import com.solbetia.jiyu.ui.fragment.SignFragment;
import com.solbetia.jiyu.utils.AppSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：MainFragmentPageAdapter 的页面（未登录只有首页，登录后还有邀请、商城、我的），底部标签切换页面，
 * 并接收各页面发给首页的事件。只有一个首页（singleTask）：登录后再打开它时补上登录后的页面
 */
public class HomeActivity extends BaseActivity {

    //底部标签，顺序与 MainFragmentPageAdapter 的页面一致
    private static final int[] TABS = {R.id.home_tab_home, R.id.home_tab_invite, R.id.home_tab_shop, R.id.home_tab_mine};
    /**
     * Indexes into both TABS and the adapter's pages. TAB_MINE only has a page once the adapter
     * holds four, which showTab checks.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_MINE = 3;

    private ViewPager mViewPager;
    private MainFragmentPageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mViewPager = findViewById(R.id.home_vp);
        // Replaced, never modified, when login state changes; the pager adapter below always asks
        // the current one.
        mAdapter = new MainFragmentPageAdapter(getSupportFragmentManager());
        //各标签的页面一直保留（首页的倒计时等在页面不显示时也写入它的控件）
        mViewPager.setOffscreenPageLimit(TABS.length - 1);
        //页面取自 mAdapter；登录后换成新的 mAdapter 时已有的页面（首页）保留
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter only asks getItem for positions that have no fragment yet.
                // After mAdapter is replaced, the existing home fragment is reused and only new
                // positions come from the new adapter.
                return mAdapter.getItem(position);
            }

            @Override
            public int getCount() {
                return mAdapter.getCount();
            }
        });
        for (int i = 0; i < TABS.length; i++) {
            int position = i;
            // position is copied per iteration for the lambda. Tab clicks jump without a scroll
            // animation.
            findViewById(TABS[i]).setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
        }
        // Must run after mAdapter is set, since visibility follows the adapter's count.
        showTabs();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tab colours follow every page change, whether it comes from a tab click or a
                // swipe.
                selectTab(position);
            }
        });
        // The listener is added after the pager is set up, so no page-selected event fires for the
        // first page; the home tab is coloured here directly.
        selectTab(TAB_HOME);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //未登录时打开的首页在登录后再次打开：按登录后的状态取页面
        if (mAdapter.getCount() == 1 && !TextUtils.isEmpty(AppSPUtils.userToken())) {
            mAdapter = new MainFragmentPageAdapter(getSupportFragmentManager());
            mViewPager.getAdapter().notifyDataSetChanged();
            showTabs();
        }
    }

    //没有的页面不显示标签
    private void showTabs() {
        for (int i = 0; i < TABS.length; i++) {
            // Example: with one page only the home tab shows; with four, all of them show.
            findViewById(TABS[i]).setVisibility(i < mAdapter.getCount() ? View.VISIBLE : View.GONE);
        }
    }

    private void selectTab(int position) {
        // Gives the tab at position the app_main colour and every other tab CS_4D4D4D. A position
        // with no tab leaves all of them in the second colour.
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(ContextCompat.getColor(this, i == position ? R.color.app_main : R.color.CS_4D4D4D));
        }
    }

    private void showTab(int position) {
        // Ignores positions with no page, such as TAB_MINE while logged out.
        if (position < mAdapter.getCount()) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceipt(EventBusHelper helper) {
        // String.valueOf turns a null event name into the text "null", so the switch on a String
        // does not throw.
        String name = String.valueOf(helper.getEventName());
        switch (name) {
            case EventBusNameConstant.EB_TO_TASK_FRAGMENT:
                //任务大厅
                FragmentHostActivity.open(this, TaskHallFragment.class);
                break;
            case EventBusNameConstant.EB_TO_SIGNIN_FRAGMENT:
                //签到
                FragmentHostActivity.open(this, SignFragment.class);
                break;
            case EventBusNameConstant.EB_HOME_GO_TO_MAKE_MONEY:
                //赚钱页面
                FragmentHostActivity.open(this, MakeMoneyFragment.class);
                break;
            case EventBusNameConstant.MALL_CLOSE:
                //商城关闭，回到首页
                showTab(TAB_HOME);
                break;
            case EventBusNameConstant.EB_CHANGE_USER_NICKNAME:
                //个人信息在"我的"
                showTab(TAB_MINE);
                break;
            // Both red-packet events share one branch; the view is shown only for RED_PACKAGE_SHOW
            // and hidden otherwise.
            case EventBusNameConstant.RED_PACKAGE_SHOW:
            case EventBusNameConstant.RED_PACKAGE_CLOSE:
                //升级红包
                findViewById(R.id.home_red_package).setVisibility(EventBusNameConstant.RED_PACKAGE_SHOW.equals(name) ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, the bus would keep this destroyed
        // activity as a subscriber and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
