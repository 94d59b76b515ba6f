/*
 * Pages a ViewPager through a fixed array of drawable resource ids, showing each one as an
 * ImageView stretched to fill the page. Taps are reported by page position to a callback. Views
 * are cached per position, so a page that comes back after destroyItem reuses its ImageView.
 */
package com.solbetia.jiyu.old.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.solbetia.worklib.view.interfaces.TJCallBack_Position;

public class GuideBannerLocationAdapter extends PagerAdapter {
    private Context context;
    private int[] list;
    private View[] views;
    private TJCallBack_Position tjCallBack;

    public GuideBannerLocationAdapter(Context con, int[] li) {
        context = con;
        list = li;
        // Sized to match list, so a position indexes both arrays in parallel.
        views = new View[li.length];
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // An ImageView is created only on the first visit to a position; later calls just reset
        // its image and click listener.
        if (views[position] == null) {
            views[position] = new ImageView(context);
            ((ImageView) views[position]).setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ((ImageView) views[position]).setImageResource(list[position]);
        if (views[position] != null) {
            views[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tjCallBack is read when the tap happens, so setTJCallBack_Position must have
                    // been called before the user taps a page.
                    tjCallBack.callBack(position);
                    Log.d("callback", " 0000000000");
                }
            });
        }
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view from the pager but keeps it in views so instantiateItem can add it
        // again.
        container.removeView(views[position]);
    }

    public void setTJCallBack_Position(TJCallBack_Position t) {
        tjCallBack = t;
    }
}
