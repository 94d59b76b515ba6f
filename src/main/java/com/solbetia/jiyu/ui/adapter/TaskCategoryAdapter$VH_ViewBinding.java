/*
 * Binds a TaskCategoryAdapter.VH to its views: the constructor finds the title text and the nested
 * list by id and stores them in the holder's fields, and unbind clears those fields.
 * findRequiredViewAsType fails, naming the field, if a view is missing or of the wrong type.
 */
package com.solbetia.jiyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class TaskCategoryAdapter$VH_ViewBinding implements Unbinder {
  private TaskCategoryAdapter.VH target;

  @UiThread
  public TaskCategoryAdapter$VH_ViewBinding(TaskCategoryAdapter.VH target, View source) {
    this.target = target;

    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
    target.categoryData = Utils.findRequiredViewAsType(source, R.id.category_data, "field 'categoryData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCategoryAdapter.VH target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTitle = null;
    target.categoryData = null;
  }
}
