/*
 * Finds the category grid, the goods grid and the scroll view by id in the fragment's root view
 * and stores them in the target's fields, failing on a missing or wrongly typed view. unbind nulls
 * all three fields after clearing the target, so calling it again throws IllegalStateException.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class SecondGoodsFragment_ViewBinding implements Unbinder {
  private SecondGoodsFragment target;

  public SecondGoodsFragment_ViewBinding(SecondGoodsFragment target, View source) {
    this.target = target;

    target.recyclerView_top = Utils.findRequiredViewAsType(source, R.id.sgf_rl_top, "field 'recyclerView_top'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sgf_rl, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sgf_scrollview, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SecondGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_top = null;
    target.recyclerView = null;
    target.scrollView = null;
  }
}
