/*
 * Binds a ShoppingActivity to its layout. It looks up three views into the activity's fields and
 * attaches a click handler to ten views, each of which forwards the click to the activity's
 * onClick. Each clickable view is also kept in its own field so that unbind can detach that view's
 * listener later. Build it once the activity's content is in place; unbind reverses all of it and
 * may run only once.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solbetia.jiyu.R;

public class ShoppingActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private ShoppingActivity target;

    /**
     * Each of these ten fields holds one view that got a click listener, so that unbind can clear
     * exactly those listeners.
     */
    private View view7f090263;
    private View view7f0907e2;
    private View view7f0907e9;
    private View view7f0907e3;
    private View view7f0907e5;
    private View view7f0907e8;
    private View view7f0907e4;
    private View view7f0907e6;
    private View view7f0907e7;
    private View view7f0907c9;

    public ShoppingActivity_ViewBinding(ShoppingActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string only names the field in that error.
        target.tab_gank = Utils.findRequiredViewAsType(source, R.id.tab_gank, "field 'tab_gank'", TabLayout.class);
        target.vp_gank = Utils.findRequiredViewAsType(source, R.id.vp_gank, "field 'vp_gank'", ViewPager.class);
        // The search box is looked up once as a plain View, then cast for the field and reused for
        // the click listener, so one view serves both bindings.
        view = Utils.findRequiredView(source, R.id.fsp_et_search, "field 'et_search' and method 'onClick'");
        target.et_search = Utils.castView(view, R.id.fsp_et_search, "field 'et_search'", EditText.class);
        view7f090263 = view;
        // A debouncing listener drops rapid repeat clicks before doClick runs; every handler here
        // calls the same onClick, which must tell the views apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The nine views from here on are bound only for clicks and never stored on the activity,
        // so their lookups differ from the field lookups above.
        view = Utils.findRequiredView(source, R.id.to_sfc_baokuan, "method 'onClick'");
        view7f0907e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_sfc_tuijian, "method 'onClick'");
        view7f0907e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_sfc_baoyou, "method 'onClick'");
        view7f0907e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_sfc_chongzhi, "method 'onClick'");
        view7f0907e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_sfc_topEarn, "method 'onClick'");
        view7f0907e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_sfc_brand, "method 'onClick'");
        view7f0907e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_sfc_guessLike, "method 'onClick'");
        view7f0907e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_sfc_shouyi, "method 'onClick'");
        view7f0907e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.toCourse, "method 'onClick'");
        view7f0907c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields and every listener drops the references between views,
        // handlers and the activity once the binding is undone.
        target.tab_gank = null;
        target.vp_gank = null;
        target.et_search = null;

        view7f090263.setOnClickListener(null);
        view7f090263 = null;
        view7f0907e2.setOnClickListener(null);
        view7f0907e2 = null;
        view7f0907e9.setOnClickListener(null);
        view7f0907e9 = null;
        view7f0907e3.setOnClickListener(null);
        view7f0907e3 = null;
        view7f0907e5.setOnClickListener(null);
        view7f0907e5 = null;
        view7f0907e8.setOnClickListener(null);
        view7f0907e8 = null;
        view7f0907e4.setOnClickListener(null);
        view7f0907e4 = null;
        view7f0907e6.setOnClickListener(null);
        view7f0907e6 = null;
        view7f0907e7.setOnClickListener(null);
        view7f0907e7 = null;
        view7f0907c9.setOnClickListener(null);
        view7f0907c9 = null;
    }
}
