/*
 * Links SubscribeVIPActivity's view fields to the views in its layout. Clicks on the agreement
 * checkbox, the agreement text and the pay button are routed to onViewClicked through
 * DebouncingOnClickListener. The one-argument constructor searches the activity's window decor
 * view. unbind clears the target, every field and each stored click listener, and throws
 * IllegalStateException on a second call.
 */
package com.solbetia.jiyu.ui.activity;

import am.widget.multiactiontextview.MultiActionTextView;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class SubscribeVIPActivity_ViewBinding implements Unbinder {
  private SubscribeVIPActivity target;

  /**
   * Each view that got a click listener is kept here so unbind can remove its listener.
   */
  private View view2131296529;

  private View view2131298468;

  private View view2131296480;

  public SubscribeVIPActivity_ViewBinding(SubscribeVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeVIPActivity_ViewBinding(final SubscribeVIPActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field so a missing or wrongly typed view can be reported against it.
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.recyclerViewVip = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip, "field 'recyclerViewVip'", RecyclerView.class);
    // Views that need both a field and a click handler are looked up once, cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.checkBox_agree_pay, "field 'checkBoxAgreePay' and method 'onViewClicked'");
    target.checkBoxAgreePay = Utils.castView(view, R.id.checkBox_agree_pay, "field 'checkBoxAgreePay'", CheckBox.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreementPay, "field 'tvAgreementPay' and method 'onViewClicked'");
    target.tvAgreementPay = Utils.castView(view, R.id.tv_agreementPay, "field 'tvAgreementPay'", MultiActionTextView.class);
    view2131298468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_startPay, "field 'btnStartPay' and method 'onViewClicked'");
    target.btnStartPay = Utils.castView(view, R.id.btn_startPay, "field 'btnStartPay'", Button.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipSelectHint = Utils.findRequiredViewAsType(source, R.id.tv_vip_select_hint, "field 'tvVipSelectHint'", TextView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SubscribeVIPActivity target = this.target;
    // target is nulled first, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVip = null;
    target.recyclerViewVip = null;
    target.checkBoxAgreePay = null;
    target.tvAgreementPay = null;
    target.btnStartPay = null;
    target.tvVipSelectHint = null;
    target.nsv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131298468.setOnClickListener(null);
    view2131298468 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
