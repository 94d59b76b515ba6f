/*
 * Links HallStatusFragment's list field to the task_rc view inside a given root view, and clears
 * that field again on unbind.
 */
package com.solbetia.jiyu.news.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class HallStatusFragment_ViewBinding implements Unbinder {
  private HallStatusFragment target;

  public HallStatusFragment_ViewBinding(HallStatusFragment target, View source) {
    this.target = target;

    // The lookup fails if task_rc is missing or is not a RecyclerView; the quoted field name
    // appears in that error.
    target.app_make_app_money_rc1 = Utils.findRequiredViewAsType(source, R.id.task_rc, "field 'app_make_app_money_rc1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HallStatusFragment target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_make_app_money_rc1 = null;
  }
}
