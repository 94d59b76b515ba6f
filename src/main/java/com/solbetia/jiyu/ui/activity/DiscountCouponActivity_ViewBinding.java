/*
 * Links DiscountCouponActivity's two RecyclerView fields to their views and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view; each lookup fails if
 * the id is missing or the view has another type. unbind nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class DiscountCouponActivity_ViewBinding implements Unbinder {
  private DiscountCouponActivity target;

  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target, View source) {
    this.target = target;

    target.leftRv = Utils.findRequiredViewAsType(source, R.id.discountcoupon_left_rv, "field 'leftRv'", RecyclerView.class);
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.discountcoupon_right_rv, "field 'rightRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscountCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRv = null;
    target.rightRv = null;
  }
}
