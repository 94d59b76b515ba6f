/*
 * Connects a WelfareSectionActivity to the views of its layout and later disconnects it, following
 * ButterKnife's Unbinder contract. The constructor finds eight views by resource id and stores
 * them in the activity's fields. It then finds eight clickable views, keeps each one in a field of
 * this class, and routes every click to the activity's single onViewClicked handler. unbind undoes
 * both steps and may run only once per binding. After unbind the activity must not use the bound
 * fields, because they are set to null.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.SmoothScrollLayout;

public class WelfareSectionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private WelfareSectionActivity target;

  /**
   * Each of the eight view fields below holds one clickable view, so that unbind can remove that
   * view's listener.
   */
  private View view2131231471;

  private View view2131231170;

  private View view2131231472;

  private View view2131231171;

  private View view2131231473;

  private View view2131231172;

  private View view2131231126;

  private View view2131230870;

  /**
   * Searches for every id in the whole window's decor view, so the activity's content must already
   * be set, or the required lookups fail.
   */
  public WelfareSectionActivity_ViewBinding(WelfareSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelfareSectionActivity_ViewBinding(final WelfareSectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error message.
    target.sslNews = Utils.findRequiredViewAsType(source, R.id.ssl_news, "field 'sslNews'", SmoothScrollLayout.class);
    target.ivTaskIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_task_icon1, "field 'ivTaskIcon1'", ImageView.class);
    target.tvTaskTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_task_title1, "field 'tvTaskTitle1'", TextView.class);
    target.ivTaskIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_task_icon2, "field 'ivTaskIcon2'", ImageView.class);
    target.tvTaskTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_task_title2, "field 'tvTaskTitle2'", TextView.class);
    target.ivTaskIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_task_icon3, "field 'ivTaskIcon3'", ImageView.class);
    target.tvTaskTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_task_title3, "field 'tvTaskTitle3'", TextView.class);
    target.llThreeTask = Utils.findRequiredViewAsType(source, R.id.ll_three_task, "field 'llThreeTask'", LinearLayout.class);
    // All eight clickable views share one handler, and onViewClicked receives the clicked view, so
    // the activity must tell them apart by id. DebouncingOnClickListener ignores clicks on any
    // debounced view until a re-enable posted to the main thread has run, so a fast double tap
    // produces a single call.
    view = Utils.findRequiredView(source, R.id.tv_go1, "method 'onViewClicked'");
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task1, "method 'onViewClicked'");
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go2, "method 'onViewClicked'");
    view2131231472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task2, "method 'onViewClicked'");
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go3, "method 'onViewClicked'");
    view2131231473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task3, "method 'onViewClicked'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "method 'onViewClicked'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareSectionActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released before the fields below are nulled.
    this.target = null;

    target.sslNews = null;
    target.ivTaskIcon1 = null;
    target.tvTaskTitle1 = null;
    target.ivTaskIcon2 = null;
    target.tvTaskTitle2 = null;
    target.ivTaskIcon3 = null;
    target.tvTaskTitle3 = null;
    target.llThreeTask = null;

    // Removing each listener drops the anonymous click class, which holds the activity, from a
    // view that could otherwise outlive it.
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231472.setOnClickListener(null);
    view2131231472 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231473.setOnClickListener(null);
    view2131231473 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
