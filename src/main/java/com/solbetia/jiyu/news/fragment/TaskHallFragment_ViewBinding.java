/*
 * Binds the task hall fragment's tab layout and view pager from its inflated view, and unbind sets
 * both fields and the target to null.
 */
package com.solbetia.jiyu.news.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solbetia.jiyu.R;

public class TaskHallFragment_ViewBinding implements Unbinder {
  private TaskHallFragment target;

  public TaskHallFragment_ViewBinding(TaskHallFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.titles, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaskHallFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
