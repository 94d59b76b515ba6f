/*
 * Fills MakeHallFragment's view fields from an inflated layout and attaches the click handler for
 * the in-progress panel, then clears them all on unbind. The constructor must run before the
 * fragment reads these fields, and unbind may be called once, after which the target reference is
 * gone.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MakeHallFragment_ViewBinding implements Unbinder {
  private MakeHallFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View underwayFlView;

  public MakeHallFragment_ViewBinding(final MakeHallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the field and method in this description string
    // if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.fmmakehall_underway_fl, "field 'fmmakehallUnderwayFl' and method 'onViewClicked'");
    target.fmmakehallUnderwayFl = Utils.castView(view, R.id.fmmakehall_underway_fl, "field 'fmmakehallUnderwayFl'", FrameLayout.class);
    underwayFlView = view;
    // DebouncingOnClickListener drops clicks arriving too close together before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.playRb = Utils.findRequiredViewAsType(source, R.id.fmmakehall_play_rb, "field 'playRb'", RadioButton.class);
    target.quickRb = Utils.findRequiredViewAsType(source, R.id.fmmakehall_quick_rb, "field 'quickRb'", RadioButton.class);
    target.loanRb = Utils.findRequiredViewAsType(source, R.id.fmmakehall_loan_rb, "field 'loanRb'", RadioButton.class);
    target.moreRb = Utils.findRequiredViewAsType(source, R.id.fmmakehall_more_rb, "field 'moreRb'", RadioButton.class);
    target.leftRg = Utils.findRequiredViewAsType(source, R.id.fmmakehall_left_rg, "field 'leftRg'", RadioGroup.class);
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.fmmakehall_right_rv, "field 'rightRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fmmakehall_fresh_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MakeHallFragment target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmmakehallUnderwayFl = null;
    target.playRb = null;
    target.quickRb = null;
    target.loanRb = null;
    target.moreRb = null;
    target.leftRg = null;
    target.rightRv = null;
    target.smartRefreshLayout = null;

    underwayFlView.setOnClickListener(null);
    underwayFlView = null;
  }
}
