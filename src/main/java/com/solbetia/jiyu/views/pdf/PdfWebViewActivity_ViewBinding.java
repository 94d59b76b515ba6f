/*
 * Looks up the three views PdfWebViewActivity needs by id and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.solbetia.jiyu.views.pdf;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class PdfWebViewActivity_ViewBinding implements Unbinder {
  private PdfWebViewActivity target;

  public PdfWebViewActivity_ViewBinding(PdfWebViewActivity target) {
    // Without an explicit source the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PdfWebViewActivity_ViewBinding(PdfWebViewActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PdfWebViewActivity target = this.target;
    // A second unbind throws, because the first unbind drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.llRoot = null;
  }
}
