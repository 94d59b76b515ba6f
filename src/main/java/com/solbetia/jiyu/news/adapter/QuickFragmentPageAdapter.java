/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles. Position n returns
 * the n-th fragment and the n-th title.
 */
package com.solbetia.jiyu.news.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class QuickFragmentPageAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> mList;
    /**
     * Titles match mList by index. It may be null, which means no custom titles.
     */
    private String[] mStrings;

    public QuickFragmentPageAdapter(FragmentManager fm, List<T> mList, String[] mStrings) {
        super(fm);
        this.mList = mList;
        this.mStrings = mStrings;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from mList, so mList must not be null.
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null titles the superclass value is used. A title array shorter than mList throws
        // ArrayIndexOutOfBoundsException for the later positions.
        return mStrings == null ? super.getPageTitle(position) : mStrings[position];
    }
}
