/*
 * Binds StepInviteFragment's invite button and routes its clicks to the no-argument onViewClicked.
 * In unbind it clears the field and detaches the listener.
 */
package com.solbetia.jiyu.vestbag.step;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class StepInviteFragment_ViewBinding implements Unbinder {
  private StepInviteFragment target;

  private View view2131296824;

  public StepInviteFragment_ViewBinding(final StepInviteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fmstepinvite_invite_btn, "field 'fmstepinviteInviteBtn' and method 'onViewClicked'");
    target.fmstepinviteInviteBtn = Utils.castView(view, R.id.fmstepinvite_invite_btn, "field 'fmstepinviteInviteBtn'", Button.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StepInviteFragment target = this.target;
    // Fails on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmstepinviteInviteBtn = null;

    // Detaching the listener drops its reference to the fragment.
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
  }
}
