/*
 * Feeds a ViewPager from two parallel lists: page i shows fragments.get(i) under the title
 * titles.get(i).
 */
package com.solbetia.jiyu.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 带标题的 Fragment 页面适配器，titles 与 fragments 一一对应，供 TabLayout 显示
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    /**
     * Both lists are kept by reference. titles needs at least as many entries as fragments, since
     * the page count comes from fragments alone.
     */
    public MyFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
