/*
 * Looks up DiscountDetailsActivity's image, text, input and two WebView fields by id and writes
 * them into the activity. It wires the buy and order views so their taps both reach
 * onViewClicked(View). Those two views are also kept here so unbind can remove their listeners
 * after nulling all ten activity fields. Every lookup is required, so a layout that lacks any id,
 * or holds a view of another class, fails while binding. unbind may run only once.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

/**
 * Binds DiscountDetailsActivity's views by id and routes their clicks; unbind clears them again.
 */
public class DiscountDetailsActivity_ViewBinding implements Unbinder {
  private DiscountDetailsActivity target;

  private View viewDiscountdetailsBuyTv;

  private View viewDiscountdetailsOrderTv;

  @UiThread
  public DiscountDetailsActivity_ViewBinding(DiscountDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountDetailsActivity_ViewBinding(final DiscountDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The coupon view ids start with discountdetailscoupon_ while the others use discountdetails_;
    // both spellings must match the layout.
    target.couponIv = Utils.findRequiredViewAsType(source, R.id.discountdetailscoupon_iv, "field 'couponIv'", ImageView.class);
    target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.discountdetailscoupon_title_tv, "field 'couponTitleTv'", TextView.class);
    target.couponContentTv = Utils.findRequiredViewAsType(source, R.id.discountdetailscoupon_content_tv, "field 'couponContentTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.discountdetailscoupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.inputnumEt = Utils.findRequiredViewAsType(source, R.id.discountdetails_inputnum_et, "field 'inputnumEt'", EditText.class);
    // The view is fetched as a plain View first, so the same reference serves both the cast field
    // and the listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.discountdetails_buy_tv, "field 'discountdetailsBuyTv' and method 'onViewClicked'");
    target.discountdetailsBuyTv = Utils.castView(view, R.id.discountdetails_buy_tv, "field 'discountdetailsBuyTv'", TextView.class);
    viewDiscountdetailsBuyTv = view;
    // Both click listeners call the same onViewClicked with the tapped view. Debouncing drops a
    // repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountdetails_order_tv, "field 'discountdetailsOrderTv' and method 'onViewClicked'");
    target.discountdetailsOrderTv = Utils.castView(view, R.id.discountdetails_order_tv, "field 'discountdetailsOrderTv'", TextView.class);
    viewDiscountdetailsOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Nothing here loads or destroys the WebViews; unbind only drops the activity's references to
    // them.
    target.usehintWv = Utils.findRequiredViewAsType(source, R.id.discountdetails_usehint_wv, "field 'usehintWv'", WebView.class);
    target.payWv = Utils.findRequiredViewAsType(source, R.id.discountdetails_pay_wv, "field 'payWv'", WebView.class);
    target.usehint1Tv = Utils.findRequiredViewAsType(source, R.id.discountdetails_usehint1_tv, "field 'usehint1Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountDetailsActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponIv = null;
    target.couponTitleTv = null;
    target.couponContentTv = null;
    target.couponPriceTv = null;
    target.inputnumEt = null;
    target.discountdetailsBuyTv = null;
    target.discountdetailsOrderTv = null;
    target.usehintWv = null;
    target.payWv = null;
    target.usehint1Tv = null;

    viewDiscountdetailsBuyTv.setOnClickListener(null);
    viewDiscountdetailsBuyTv = null;
    viewDiscountdetailsOrderTv.setOnClickListener(null);
    viewDiscountdetailsOrderTv = null;
  }
}
