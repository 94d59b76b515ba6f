/*
 * Finds the RecyclerView with id app_progress_task_rc in ProgressTaskUI's view tree and writes it
 * into the activity's field. unbind nulls that field and may run only once per binding.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

/**
 * Binds ProgressTaskUI's views by id; unbind clears them again.
 */
public class ProgressTaskUI_ViewBinding implements Unbinder {
  private ProgressTaskUI target;

  @UiThread
  public ProgressTaskUI_ViewBinding(ProgressTaskUI target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressTaskUI_ViewBinding(ProgressTaskUI target, View source) {
    this.target = target;

    target.app_progress_task_rc = Utils.findRequiredViewAsType(source, R.id.app_progress_task_rc, "field 'app_progress_task_rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressTaskUI target = this.target;
    // Nulling target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_progress_task_rc = null;
  }
}
