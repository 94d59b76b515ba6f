/*
 * Connects InComeUI's RecyclerView field to the view with id app_in_come_rc and nulls it on
 * unbind. The one-argument form looks the view up in the activity's decor view. A second unbind
 * throws IllegalStateException.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class InComeUI_ViewBinding implements Unbinder {
  private InComeUI target;

  @UiThread
  public InComeUI_ViewBinding(InComeUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InComeUI_ViewBinding(InComeUI target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RecyclerView.
    target.app_in_come_rc = Utils.findRequiredViewAsType(source, R.id.app_in_come_rc, "field 'app_in_come_rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeUI target = this.target;
    // target is cleared before the field, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_in_come_rc = null;
  }
}
