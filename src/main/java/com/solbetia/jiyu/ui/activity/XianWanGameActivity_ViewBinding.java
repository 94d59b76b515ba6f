/*
 * Fills XianWanGameActivity's single RecyclerView field from its layout and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set, and a second unbind throws IllegalStateException.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class XianWanGameActivity_ViewBinding implements Unbinder {
  private XianWanGameActivity target;

  public XianWanGameActivity_ViewBinding(XianWanGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XianWanGameActivity_ViewBinding(XianWanGameActivity target, View source) {
    this.target = target;

    target.xianwangameRv = Utils.findRequiredViewAsType(source, R.id.xianwangame_rv, "field 'xianwangameRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XianWanGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xianwangameRv = null;
  }
}
