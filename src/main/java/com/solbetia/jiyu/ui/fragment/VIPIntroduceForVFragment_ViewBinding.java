/*
 * Connects a VIPIntroduceForVFragment to its layout: five views are looked up by id and assigned
 * to the fragment's fields. The join and upgrade buttons forward their clicks to
 * onViewClicked(View), which tells them apart by id. The two button views are also kept here so
 * unbind can remove their listeners after clearing the fragment's fields, and unbind may run only
 * once.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class VIPIntroduceForVFragment_ViewBinding implements Unbinder {
  private VIPIntroduceForVFragment target;

  /**
   * Held apart from target's fields because unbind nulls those fields before it detaches the
   * listeners.
   */
  private View btnJoinVipView;

  private View btnUpgradeView;

  @UiThread
  public VIPIntroduceForVFragment_ViewBinding(final VIPIntroduceForVFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_joinVip, "field 'btnJoinVip' and method 'onViewClicked'");
    target.btnJoinVip = Utils.castView(view, R.id.btn_joinVip, "field 'btnJoinVip'", Button.class);
    btnJoinVipView = view;
    // The same handler serves both buttons; p0 is the clicked view, and its id picks the branch in
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNotVip = Utils.findRequiredViewAsType(source, R.id.ll_not_vip, "field 'llNotVip'", LinearLayout.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vipName, "field 'tvVipName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'onViewClicked'");
    target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPIntroduceForVFragment target = this.target;
    // A repeated unbind throws here rather than failing on the button views, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJoinVip = null;
    target.llNotVip = null;
    target.tvVipName = null;
    target.btnUpgrade = null;
    target.rlVip = null;

    btnJoinVipView.setOnClickListener(null);
    btnJoinVipView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
