/*
 * Links RobTaskFragment's refresh layout and task list to views found by id in a given root view,
 * and sets both fields back to null on unbind.
 */
package com.solbetia.jiyu.news.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class RobTaskFragment_ViewBinding implements Unbinder {
  private RobTaskFragment target;

  public RobTaskFragment_ViewBinding(RobTaskFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the root view or if the view found there is not
    // the requested type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.app_rob_task_show_rc = Utils.findRequiredViewAsType(source, R.id.app_rob_task_show_rc, "field 'app_rob_task_show_rc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RobTaskFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.app_rob_task_show_rc = null;
  }
}
