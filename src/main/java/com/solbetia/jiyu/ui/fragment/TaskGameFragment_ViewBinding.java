/*
 * Binds the rvData field of a TaskGameFragment to the RecyclerView with id rv_data inside the
 * given view, and clears it again on unbind.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class TaskGameFragment_ViewBinding implements Unbinder {
  private TaskGameFragment target;

  @UiThread
  public TaskGameFragment_ViewBinding(TaskGameFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of acting twice; clearing rvData
    // drops the fragment's hold on the view.
    TaskGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
