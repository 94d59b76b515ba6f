/*
 * Connects HeartMoneyUI's RecyclerView field to the view with id app_make_app_money_rc1 and clears
 * it again on unbind. The one-argument constructor searches the activity's decor view. Unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class HeartMoneyUI_ViewBinding implements Unbinder {
  private HeartMoneyUI target;

  @UiThread
  public HeartMoneyUI_ViewBinding(HeartMoneyUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartMoneyUI_ViewBinding(HeartMoneyUI target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.app_make_app_money_rc1 = Utils.findRequiredViewAsType(source, R.id.app_make_app_money_rc1, "field 'app_make_app_money_rc1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartMoneyUI target = this.target;
    // Clearing target first makes any second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_make_app_money_rc1 = null;
  }
}
