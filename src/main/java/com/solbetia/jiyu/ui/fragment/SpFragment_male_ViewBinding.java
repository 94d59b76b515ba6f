/*
 * Assigns SpFragment_male.recyclerView from the fsp_male_rl view in the layout passed in, throwing
 * at bind time if that id is absent or not a RecyclerView; unbind nulls the field and target, and
 * a second unbind throws.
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
 * Binds SpFragment_male's views by id; unbind clears them again.
 */
public class SpFragment_male_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as cleared.
   */
  private SpFragment_male target;

  @UiThread
  public SpFragment_male_ViewBinding(SpFragment_male target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fsp_male_rl, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpFragment_male target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
