/*
 * Binds DuoBaoUI's WebView and progress bar by id, searching the window's decor view when no
 * source is given, and clears both fields on unbind.
 */
package com.solbetia.jiyu.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class DuoBaoUI_ViewBinding implements Unbinder {
  private DuoBaoUI target;

  @UiThread
  public DuoBaoUI_ViewBinding(DuoBaoUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuoBaoUI_ViewBinding(DuoBaoUI target, View source) {
    this.target = target;

    target.duobao_webview = Utils.findRequiredViewAsType(source, R.id.duobao_webview, "field 'duobao_webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_webView, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuoBaoUI target = this.target;
    // A second unbind throws because the first one nulls target. After unbind, the activity must
    // not use these two fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duobao_webview = null;
    target.mProgressBar = null;
  }
}
