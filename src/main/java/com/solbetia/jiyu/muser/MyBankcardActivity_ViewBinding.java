/*
 * Binds MyBankcardActivity's four view fields to views found in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the other
 * accepts any root view, so either one must run after the activity's content view is set.
 */
package com.solbetia.jiyu.muser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class MyBankcardActivity_ViewBinding implements Unbinder {
  private MyBankcardActivity target;

  public MyBankcardActivity_ViewBinding(MyBankcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankcardActivity_ViewBinding(MyBankcardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so a layout change shows up at bind time.
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvCardNumber'", TextView.class);
    target.flCardView = Utils.findRequiredViewAsType(source, R.id.fl_cardView, "field 'flCardView'", FrameLayout.class);
    target.rlNoCardData = Utils.findRequiredViewAsType(source, R.id.rl_noCardData, "field 'rlNoCardData'", RelativeLayout.class);
    target.rvAgreement = Utils.findRequiredViewAsType(source, R.id.rv_agreement, "field 'rvAgreement'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBankcardActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNumber = null;
    target.flCardView = null;
    target.rlNoCardData = null;
    target.rvAgreement = null;
  }
}
