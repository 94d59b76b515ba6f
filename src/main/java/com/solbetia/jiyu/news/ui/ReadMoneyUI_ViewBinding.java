/*
 * Hooks ReadMoneyUI's start button to its onClick through a debouncing listener and keeps that
 * view so unbind can remove the listener. unbind may run only once.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class ReadMoneyUI_ViewBinding implements Unbinder {
  private ReadMoneyUI target;

  /**
   * Held only so unbind can detach the click listener; the activity itself gets no field for this
   * view.
   */
  private View viewReadMoneyStart;

  @UiThread
  public ReadMoneyUI_ViewBinding(ReadMoneyUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadMoneyUI_ViewBinding(final ReadMoneyUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.read_money_start, "method 'onClick'");
    viewReadMoneyStart = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMoneyUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewReadMoneyStart.setOnClickListener(null);
    viewReadMoneyStart = null;
  }
}
