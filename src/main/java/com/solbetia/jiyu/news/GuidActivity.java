/*
 * Shows a fixed set of guide images in a ViewPager. Tapping a page advances to the next one.
 * Tapping the last page opens HomeActivity and closes this screen.
 */
package com.solbetia.jiyu.news;

import androidx.viewpager.widget.ViewPager;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.old.adapter.GuideBannerLocationAdapter;

/**
 * 引导页：首次启动时由 StartActivity 打开，点击一页翻到下一页，点击最后一页进入首页
 */
public class GuidActivity extends BaseActivity {

    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guid;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.guid_vp);
        GuideBannerLocationAdapter adapter = new GuideBannerLocationAdapter(this, GUIDE_PAGES);
        adapter.setTJCallBack_Position(position -> {
            // With three pages, taps on positions 0 and 1 advance. A tap on position 2 leaves, so
            // the guide is not shown again from the back stack.
            if (position < GUIDE_PAGES.length - 1) {
                viewPager.setCurrentItem(position + 1);
            } else {
                jumpToPage(HomeActivity.class);
                finish();
            }
        });
        viewPager.setAdapter(adapter);
    }
}
