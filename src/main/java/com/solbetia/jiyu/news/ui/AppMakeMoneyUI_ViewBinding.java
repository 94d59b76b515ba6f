/*
 * Connects the activity's list field to the RecyclerView with id app_make_app_money_rc1, and
 * clears it again on unbind.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class AppMakeMoneyUI_ViewBinding implements Unbinder {
  private AppMakeMoneyUI target;

  public AppMakeMoneyUI_ViewBinding(AppMakeMoneyUI target) {
    // Looks the view up from the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AppMakeMoneyUI_ViewBinding(AppMakeMoneyUI target, View source) {
    this.target = target;

    target.app_make_app_money_rc1 = Utils.findRequiredViewAsType(source, R.id.app_make_app_money_rc1, "field 'app_make_app_money_rc1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppMakeMoneyUI target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_make_app_money_rc1 = null;
  }
}
