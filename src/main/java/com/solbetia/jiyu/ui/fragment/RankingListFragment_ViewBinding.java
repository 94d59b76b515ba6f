/*
 * Finds the share WebView and the progress bar by id in the fragment's root view and stores them
 * on the target fragment, failing if either is missing or of another type. unbind nulls both
 * fields after clearing the target, so a second unbind throws IllegalStateException.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class RankingListFragment_ViewBinding implements Unbinder {
  private RankingListFragment target;

  public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
    this.target = target;

    target.share_webview = Utils.findRequiredViewAsType(source, R.id.share_webview, "field 'share_webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_webView, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RankingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_webview = null;
    target.mProgressBar = null;
  }
}
