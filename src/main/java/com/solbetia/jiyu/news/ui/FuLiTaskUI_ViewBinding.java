/*
 * Fills the activity's app_progress_task_rc field with the RecyclerView of that id, and sets it to
 * null on unbind.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class FuLiTaskUI_ViewBinding implements Unbinder {
  private FuLiTaskUI target;

  public FuLiTaskUI_ViewBinding(FuLiTaskUI target) {
    // Uses the window's decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FuLiTaskUI_ViewBinding(FuLiTaskUI target, View source) {
    this.target = target;

    target.app_progress_task_rc = Utils.findRequiredViewAsType(source, R.id.app_progress_task_rc, "field 'app_progress_task_rc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FuLiTaskUI target = this.target;
    // Unbinding twice throws; clearing target first is what marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_progress_task_rc = null;
  }
}
