/*
 * Builds a tab bar with six titled pages over a ViewPager. Five of the pages are
 * HallStatusFragment instances and the fourth is a ShareEarnFragment. The titles array and the
 * fragments list are matched by index and handed together to the pager adapter. Selecting a tab
 * only records its title.
 */
package com.solbetia.jiyu.news.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.news.adapter.QuickFragmentPageAdapter;
import com.solbetia.jiyu.news.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务大厅
 */

public class TaskHallFragment extends BaseFragment {

    @BindView(R.id.titles)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private QuickFragmentPageAdapter<Fragment> quickFragmentPageAdapter;
    /**
     * The title at index i names the page at index i of fragments, so the two must keep the same
     * length and order.
     */
    private String[] titles = {"最新", "应用赚", "点赞赚", "分享赚", "阅读赚", "进行中"};
    //默认选择最新
    private String defaultTab = "最新";
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.app_task_hall_ui;
    }

    @Override
    protected void initView(View view) {
        initViewPager();
    }

    private void initViewPager() {

        //先添加tab
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        //每个tab对应的页面
        fragments.add(HallStatusFragment.getInstance(0));
        fragments.add(HallStatusFragment.getInstance(1));
        fragments.add(HallStatusFragment.getInstance(2));
        // The fourth slot holds a ShareEarnFragment, while each other slot passes its own index to
        // HallStatusFragment.getInstance.
        fragments.add(new ShareEarnFragment());
        fragments.add(HallStatusFragment.getInstance(4));
        fragments.add(HallStatusFragment.getInstance(5));

        //关联
        quickFragmentPageAdapter = new QuickFragmentPageAdapter<>(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(quickFragmentPageAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, replacing the ones added in the
        // loop above.
        tabLayout.setupWithViewPager(viewPager);

        //点击
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.log("onTabSelected:" + tab.getText());
                // Stores the text of the newly selected tab; reselecting the current tab leaves it
                // unchanged.
                defaultTab = tab.getText().toString();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
