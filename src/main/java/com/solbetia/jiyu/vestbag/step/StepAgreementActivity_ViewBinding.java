/*
 * Connects StepAgreementActivity's two annotated views and sends their clicks to onViewClicked,
 * then undoes all of it in unbind. Each view is looked up in a root view, type-checked and stored
 * in the activity's field. It is also kept here so that its listener can be removed later.
 */
package com.solbetia.jiyu.vestbag.step;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class StepAgreementActivity_ViewBinding implements Unbinder {
  private StepAgreementActivity target;

  private View view2131298127;

  private View view2131298128;

  /**
   * For an activity the search root is the window's decor view, so the content layout must already
   * be set when this runs.
   */
  public StepAgreementActivity_ViewBinding(StepAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepAgreementActivity_ViewBinding(StepAgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text naming the field and method
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.stepagreement_agreement_tv, "field 'stepagreementAgreementTv' and method 'onViewClicked'");
    target.stepagreementAgreementTv = Utils.castView(view, R.id.stepagreement_agreement_tv, "field 'stepagreementAgreementTv'", TextView.class);
    view2131298127 = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepagreement_exit_btn, "field 'stepagreementExitBtn' and method 'onViewClicked'");
    target.stepagreementExitBtn = Utils.castView(view, R.id.stepagreement_exit_btn, "field 'stepagreementExitBtn'", Button.class);
    view2131298128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepAgreementActivity target = this.target;
    // Setting target to null first makes a second unbind fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepagreementAgreementTv = null;
    target.stepagreementExitBtn = null;

    view2131298127.setOnClickListener(null);
    view2131298127 = null;
    view2131298128.setOnClickListener(null);
    view2131298128 = null;
  }
}
