/*
 * Connects ShareDetailActivity's eight view fields to views found by id, sends clicks on four
 * views to its onClick method, and reverses both in unbind. The share view is both a bound field
 * and a click source, so it is looked up once and then cast. The constructor must run before the
 * activity reads these fields, and unbind may run only once.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.youth.banner.Banner;

public class ShareDetailActivity_ViewBinding implements Unbinder {
    private ShareDetailActivity target;

    private View tvShareView;
    private View tvOrderView;
    private View tvOpenVipView;
    private View imgGetCouponDiscountView;

    /**
     * Uses the window's decor view as the search root, so every id must exist in the activity's
     * content layout.
     */
    public ShareDetailActivity_ViewBinding(ShareDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDetailActivity_ViewBinding(final ShareDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in that error.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.sda_tv_name, "field 'tv_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.sda_tv_price, "field 'tv_price'", TextView.class);
        target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.sda_tv_origin_price, "field 'tv_origin_price'", TextView.class);
        target.tv_persons = Utils.findRequiredViewAsType(source, R.id.sda_tv_persons, "field 'tv_persons'", TextView.class);
        target.tv_coupon_discount = Utils.findRequiredViewAsType(source, R.id.sda_tv_coupon_discount, "field 'tv_coupon_discount'", TextView.class);
        // Looked up once, then cast for the field and reused as the click source, so the field and
        // the listener use the same view.
        view = Utils.findRequiredView(source, R.id.sda_tv_share, "field 'tv_share_money' and method 'onClick'");
        target.tv_share_money = Utils.castView(view, R.id.sda_tv_share, "field 'tv_share_money'", TextView.class);
        tvShareView = view;
        // The debouncing listener drops a click that arrives right after another, so rapid taps do
        // not all reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.sda_banner = Utils.findRequiredViewAsType(source, R.id.sda_banner, "field 'sda_banner'", Banner.class);
        target.ll_bottom_right = Utils.findRequiredViewAsType(source, R.id.sda_ll_bottom_right, "field 'll_bottom_right'", LinearLayout.class);
        // The order, VIP and coupon views only take clicks; their references are kept so unbind
        // can detach the listeners.
        view = Utils.findRequiredView(source, R.id.sda_tv_order, "method 'onClick'");
        tvOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sda_tv_openVip, "method 'onClick'");
        tvOpenVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sda_img_get_coupon_discount, "method 'onClick'");
        imgGetCouponDiscountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShareDetailActivity target = this.target;
        // A second call throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_price = null;
        target.tv_origin_price = null;
        target.tv_persons = null;
        target.tv_coupon_discount = null;
        target.tv_share_money = null;
        target.sda_banner = null;
        target.ll_bottom_right = null;

        // Detaching the listeners releases the anonymous classes, which hold a reference to the
        // activity.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvOrderView.setOnClickListener(null);
        tvOrderView = null;
        tvOpenVipView.setOnClickListener(null);
        tvOpenVipView = null;
        imgGetCouponDiscountView.setOnClickListener(null);
        imgGetCouponDiscountView = null;
    }
}
