/*
 * Binds a TaskItemAdapter.VH to its four text views by id: title, progress, subtitle and the task
 * button. unbind sets all four fields and its own target to null. A missing view, or one of
 * another type, makes the lookup fail with the named field, and calling unbind twice throws
 * IllegalStateException.
 */
package com.solbetia.jiyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class TaskItemAdapter$VH_ViewBinding implements Unbinder {
  private TaskItemAdapter.VH target;

  @UiThread
  public TaskItemAdapter$VH_ViewBinding(TaskItemAdapter.VH target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.taskBtn = Utils.findRequiredViewAsType(source, R.id.task_btn, "field 'taskBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskItemAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progress = null;
    target.subtitle = null;
    target.taskBtn = null;
  }
}
