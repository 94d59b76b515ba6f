/*
 * Binds GameVideoUI's ad container by id, searching the window's decor view when no source is
 * given, and nulls it on unbind. Unbinding twice throws.
 */
package com.solbetia.jiyu.news;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class GameVideoUI_ViewBinding implements Unbinder {
  private GameVideoUI target;

  @UiThread
  public GameVideoUI_ViewBinding(GameVideoUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameVideoUI_ViewBinding(GameVideoUI target, View source) {
    this.target = target;

    // The layout must contain R.id.ads as a FrameLayout or binding fails.
    target.ads = Utils.findRequiredViewAsType(source, R.id.ads, "field 'ads'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameVideoUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ads = null;
  }
}
