/*
 * Binds the fragment's rv_data RecyclerView into its rvData field, failing if the view is missing
 * or of another type. unbind clears the field again.
 */
package com.solbetia.jiyu.module_task.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class NewTaskDetailsFragment_ViewBinding implements Unbinder {
  private NewTaskDetailsFragment target;

  public NewTaskDetailsFragment_ViewBinding(NewTaskDetailsFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewTaskDetailsFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
