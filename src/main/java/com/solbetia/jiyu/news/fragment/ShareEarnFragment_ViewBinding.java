/*
 * Finds the fragment's list, banner and scroll view in the inflated view and writes them into its
 * fields, then clears them again on unbind.
 */
package com.solbetia.jiyu.news.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.youth.banner.Banner;

public class ShareEarnFragment_ViewBinding implements Unbinder {
    private ShareEarnFragment target;

    public ShareEarnFragment_ViewBinding(ShareEarnFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the view is missing or has another type, so a layout change
        // shows up here rather than later as a null field.
        target.rl = Utils.findRequiredViewAsType(source, R.id.sea_rl, "field 'rl'", RecyclerView.class);
        target.sea_banner = Utils.findRequiredViewAsType(source, R.id.sea_banner, "field 'sea_banner'", Banner.class);
        target.sea_scrollview = Utils.findRequiredViewAsType(source, R.id.sea_scrollview, "field 'sea_scrollview'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        ShareEarnFragment target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl = null;
        target.sea_banner = null;
        target.sea_scrollview = null;
    }
}
