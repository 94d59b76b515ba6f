/*
 * Connects InviteUI's WebView and progress bar fields to their views and sends clicks on the
 * showInvite view to InviteUI.onClick. unbind clears both fields and removes the click listener,
 * and may run only once.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class InviteUI_ViewBinding implements Unbinder {
  private InviteUI target;

  /**
   * Kept so that unbind can remove the click listener it set on the showInvite view.
   */
  private View view7f090725;

  @UiThread
  public InviteUI_ViewBinding(InviteUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteUI_ViewBinding(final InviteUI target, View source) {
    this.target = target;

    View view;
    target.share_webview = Utils.findRequiredViewAsType(source, R.id.share_webview, "field 'share_webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_webView, "field 'mProgressBar'", ProgressBar.class);
    // Throws if the layout has no view with the showInvite id.
    view = Utils.findRequiredView(source, R.id.showInvite, "method 'onClick'");
    view7f090725 = view;
    // The debouncing listener ignores further clicks until the main thread has run its reset, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_webview = null;
    target.mProgressBar = null;

    // Removing the listener drops its reference to the activity, which is captured in the listener
    // as target.
    view7f090725.setOnClickListener(null);
    view7f090725 = null;
  }
}
