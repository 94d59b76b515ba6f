/*
 * Binds GameWebViewUI's WebView and progress bar by id, searching the window's decor view when no
 * source is given, and nulls both on unbind.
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

public class GameWebViewUI_ViewBinding implements Unbinder {
  private GameWebViewUI target;

  @UiThread
  public GameWebViewUI_ViewBinding(GameWebViewUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameWebViewUI_ViewBinding(GameWebViewUI target, View source) {
    this.target = target;

    target.game_webview = Utils.findRequiredViewAsType(source, R.id.game_webview, "field 'game_webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_webView, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWebViewUI target = this.target;
    // A second unbind throws because the first one nulls target. The activity must not use these
    // two fields after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_webview = null;
    target.mProgressBar = null;
  }
}
