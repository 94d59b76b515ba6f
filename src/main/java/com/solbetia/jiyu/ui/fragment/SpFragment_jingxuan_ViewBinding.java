/*
 * Assigns SpFragment_jingxuan.recyclerView from the index_hot_rc2 view of the layout passed in,
 * throwing at bind time when that id is absent or not a RecyclerView; unbind nulls the field and
 * target, and calling it twice throws.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

/**
 * Binds SpFragment_jingxuan's views by id; unbind clears them again.
 */
public class SpFragment_jingxuan_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as cleared.
   */
  private SpFragment_jingxuan target;

  @UiThread
  public SpFragment_jingxuan_ViewBinding(SpFragment_jingxuan target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.index_hot_rc2, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpFragment_jingxuan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
