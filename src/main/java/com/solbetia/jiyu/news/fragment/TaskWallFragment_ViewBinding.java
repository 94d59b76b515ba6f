/*
 * Binds the task wall fragment's WebView and progress bar from its inflated view and fails fast if
 * either is missing. unbind clears both fields and the target.
 */
package com.solbetia.jiyu.news.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class TaskWallFragment_ViewBinding implements Unbinder {
  private TaskWallFragment target;

  public TaskWallFragment_ViewBinding(TaskWallFragment target, View source) {
    this.target = target;

    target.taskwallWv = Utils.findRequiredViewAsType(source, R.id.taskwall_wv, "field 'taskwallWv'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TaskWallFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskwallWv = null;
    target.mProgressBar = null;
  }
}
