/*
 * Supplies the main screen's pages from a fragment list built once in the constructor: the home
 * page always, and the ranking, shopping and user-center pages only when a user token is stored.
 * getItem and getCount both read that list, so the page count is either 1 or 4.
 */
package com.solbetia.jiyu.ui.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.muser.fragment.UserCenterFragment;
import com.solbetia.jiyu.news.fragment.RobTaskFragment;
import com.solbetia.jiyu.ui.fragment.HomeFragment;
import com.solbetia.jiyu.ui.fragment.RankingListFragment;
import com.solbetia.jiyu.ui.fragment.ShoppingFragment;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;

public class MainFragmentPageAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();
    private HomeFragment mHomeFragment;
    private RankingListFragment mInviteFragment;
    private RobTaskFragment mRobTaskFragment;
    private ShoppingFragment mShoppingFragment;
    private UserCenterFragment mUserCenterFragment;

    public MainFragmentPageAdapter(FragmentManager fm) {
        super(fm);
        initFragment();
    }

    private void initFragment() {
        baseFragments.add(new HomeFragment());

        // The token is read only here, so logging in or out later leaves the pages unchanged until
        // a new adapter is built.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        baseFragments.add(new RankingListFragment());
        baseFragments.add(new ShoppingFragment());
        baseFragments.add(new UserCenterFragment());
    }


    @Override
    public Fragment getItem(int position) {
        return baseFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseFragments.size();
    }
}
