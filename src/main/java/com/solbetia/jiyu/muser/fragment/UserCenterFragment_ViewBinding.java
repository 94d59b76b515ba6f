/*
 * Wires UserCenterFragment's layout to the fragment. The constructor looks up each required view
 * under source and stores eleven of them in the fragment's fields. It sends clicks on fifteen
 * views to the fragment's single onViewClicked handler through debouncing listeners. It keeps its
 * own references to those fifteen clickable views so that unbind can detach their listeners later.
 * unbind is meant to run once after construction: it nulls the fragment's fields and the held
 * views, and a second call throws.
 */
package com.solbetia.jiyu.muser.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

/**
 * Binds UserCenterFragment's views by id and routes their clicks; unbind clears them again.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it first, so null here
   * means the bindings are already cleared.
   */
  private UserCenterFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners. The first two also sit in
   * fragment fields; the fragment reaches the others only as the view passed to onViewClicked.
   */
  private View viewMyOpenVip;

  private View viewFlAboutus;

  private View viewFlSetting;

  private View viewFlMyInfo;

  private View viewUserCenterBanner1;

  private View viewFlMyInvite;

  private View viewToCashUi;

  private View viewToIncomeUi;

  private View viewToGame1;

  private View viewToGame2;

  private View viewToGame3;

  private View viewToGame4;

  private View viewLlMyTask;

  private View viewFlFeedback;

  private View viewFlServices;

  /**
   * Expects source to be the fragment's inflated root and runs on the UI thread. The required-view
   * lookups throw if an id is missing or has the wrong type, so a layout change that drops or
   * retypes one of these ids fails at bind time, not at first use.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into a fragment field where
    // there is one, saved in its holder field, then given a listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.my_header = Utils.findRequiredViewAsType(source, R.id.my_header, "field 'my_header'", ImageView.class);
    target.my_grade = Utils.findRequiredViewAsType(source, R.id.my_grade, "field 'my_grade'", TextView.class);
    target.my_nick_name = Utils.findRequiredViewAsType(source, R.id.my_nick_name, "field 'my_nick_name'", TextView.class);
    target.my_grade_desc = Utils.findRequiredViewAsType(source, R.id.my_grade_desc, "field 'my_grade_desc'", TextView.class);
    target.my_total_money = Utils.findRequiredViewAsType(source, R.id.my_total_money, "field 'my_total_money'", TextView.class);
    target.my_can_use_money = Utils.findRequiredViewAsType(source, R.id.my_can_use_money, "field 'my_can_use_money'", TextView.class);
    target.header_vip = Utils.findRequiredViewAsType(source, R.id.header_vip, "field 'header_vip'", ImageView.class);
    // The quoted descriptions only feed the error message that is built when the view is missing
    // or its cast fails.
    view = Utils.findRequiredView(source, R.id.my_open_vip, "field 'my_open_vip' and method 'onViewClicked'");
    target.my_open_vip = Utils.castView(view, R.id.my_open_vip, "field 'my_open_vip'", TextView.class);
    viewMyOpenVip = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs
    // onViewClicked once. Each view passes itself as p0, so the fragment tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_aboutus, "field 'flAboutUs' and method 'onViewClicked'");
    target.flAboutUs = Utils.castView(view, R.id.fl_aboutus, "field 'flAboutUs'", FrameLayout.class);
    viewFlAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner ad container only gets a field. It has no click handler, so it needs no holder
    // field and has no listener for unbind to clear.
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'bannerAdContainer'", FrameLayout.class);
    // From here on, views are looked up only for their clicks, and the fragment keeps no field for
    // any of them.
    view = Utils.findRequiredView(source, R.id.fl_setting, "method 'onViewClicked'");
    viewFlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_myInfo, "method 'onViewClicked'");
    viewFlMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_banner1, "method 'onViewClicked'");
    viewUserCenterBanner1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_myInvite, "method 'onViewClicked'");
    viewFlMyInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_cash_ui, "method 'onViewClicked'");
    viewToCashUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_income_ui, "method 'onViewClicked'");
    viewToIncomeUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_game1, "method 'onViewClicked'");
    viewToGame1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_game2, "method 'onViewClicked'");
    viewToGame2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_game3, "method 'onViewClicked'");
    viewToGame3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_game4, "method 'onViewClicked'");
    viewToGame4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myTask, "method 'onViewClicked'");
    viewLlMyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_feedback, "method 'onViewClicked'");
    viewFlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_services, "method 'onViewClicked'");
    viewFlServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the old view tree be collected while the fragment object lives on. The
    // fragment must not use these fields after unbind until it binds again.
    target.refreshLayout = null;
    target.my_header = null;
    target.my_grade = null;
    target.my_nick_name = null;
    target.my_grade_desc = null;
    target.my_total_money = null;
    target.my_can_use_money = null;
    target.header_vip = null;
    target.my_open_vip = null;
    target.flAboutUs = null;
    target.bannerAdContainer = null;

    // Each listener is removed before its view is dropped, so a late click on a retained view no
    // longer reaches the fragment.
    viewMyOpenVip.setOnClickListener(null);
    viewMyOpenVip = null;
    viewFlAboutus.setOnClickListener(null);
    viewFlAboutus = null;
    viewFlSetting.setOnClickListener(null);
    viewFlSetting = null;
    viewFlMyInfo.setOnClickListener(null);
    viewFlMyInfo = null;
    viewUserCenterBanner1.setOnClickListener(null);
    viewUserCenterBanner1 = null;
    viewFlMyInvite.setOnClickListener(null);
    viewFlMyInvite = null;
    viewToCashUi.setOnClickListener(null);
    viewToCashUi = null;
    viewToIncomeUi.setOnClickListener(null);
    viewToIncomeUi = null;
    viewToGame1.setOnClickListener(null);
    viewToGame1 = null;
    viewToGame2.setOnClickListener(null);
    viewToGame2 = null;
    viewToGame3.setOnClickListener(null);
    viewToGame3 = null;
    viewToGame4.setOnClickListener(null);
    viewToGame4 = null;
    viewLlMyTask.setOnClickListener(null);
    viewLlMyTask = null;
    viewFlFeedback.setOnClickListener(null);
    viewFlFeedback = null;
    viewFlServices.setOnClickListener(null);
    viewFlServices = null;
  }
}
