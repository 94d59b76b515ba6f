/*
 * Connects MallUI's progress bar and WebView fields to their views and sets both to null on
 * unbind. The one-argument constructor searches the activity's decor view. A second unbind throws
 * IllegalStateException, because target is cleared on the first call.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class MallUI_ViewBinding implements Unbinder {
  private MallUI target;

  @UiThread
  public MallUI_ViewBinding(MallUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallUI_ViewBinding(MallUI target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_webView, "field 'mProgressBar'", ProgressBar.class);
    // Throws if the layout has no view with the mall_webview id or if that view is not a WebView.
    target.mall_webview = Utils.findRequiredViewAsType(source, R.id.mall_webview, "field 'mall_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    // After this, MallUI's progress callback would find mProgressBar null if it were still called.
    target.mall_webview = null;
  }
}
