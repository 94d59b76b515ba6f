/*
 * Connects BindBankcardActivity's annotated fields to views found under a root view, and sends
 * clicks from five of them to its single onViewClicked handler. The constructor looks up each
 * required view by id and type, assigns it to the activity, and keeps the clickable views in
 * fields. unbind clears the activity's fields and those listeners, and it may run only once,
 * because the target reference it nulls is also its guard.
 */
package com.solbetia.jiyu.ui.activity;

import am.widget.multiactiontextview.MultiActionTextView;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class BindBankcardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind throws.
   */
  private BindBankcardActivity target;

  /**
   * The five stored click sources are kept only so unbind can remove their listeners.
   */
  private View view2131296765;

  private View view2131296471;

  private View view2131296516;

  private View view2131296466;

  private View view2131298467;

  public BindBankcardActivity_ViewBinding(BindBankcardActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindBankcardActivity_ViewBinding(final BindBankcardActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw with the quoted field name in
    // the message.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.tvSelectBank = Utils.findRequiredViewAsType(source, R.id.tv_selectBank, "field 'tvSelectBank'", TextView.class);
    // Looked up first as a plain View because it is both a field and a click source; castView then
    // checks its type for the field.
    view = Utils.findRequiredView(source, R.id.fl_selectBank, "field 'flSelectBank' and method 'onViewClicked'");
    target.flSelectBank = Utils.castView(view, R.id.fl_selectBank, "field 'flSelectBank'", FrameLayout.class);
    view2131296765 = view;
    // The debouncing listener drops quick repeat clicks before handing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankcardNumber = Utils.findRequiredViewAsType(source, R.id.et_bankcardNumber, "field 'etBankcardNumber'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getVerifyCode, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_getVerifyCode, "field 'btnGetVerifyCode'", Button.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is wired the same way, so its clicks also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bindCard, "field 'btnBindCard' and method 'onViewClicked'");
    target.btnBindCard = Utils.castView(view, R.id.btn_bindCard, "field 'btnBindCard'", Button.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement text is a click source as well, apart from the span inside it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", MultiActionTextView.class);
    view2131298467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only assigned, with no click listener.
    target.llGreenment = Utils.findRequiredViewAsType(source, R.id.ll_greenment, "field 'llGreenment'", LinearLayout.class);
    target.tvHintInfo = Utils.findRequiredViewAsType(source, R.id.tv_hint_info, "field 'tvHintInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BindBankcardActivity target = this.target;
    // Guards against running unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.etRealName = null;
    target.etIdCard = null;
    target.tvSelectBank = null;
    target.flSelectBank = null;
    target.etBankcardNumber = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.cbAgreement = null;
    target.btnBindCard = null;
    target.tvAgreement = null;
    target.llGreenment = null;
    target.tvHintInfo = null;

    // Each stored view loses its listener, so it no longer reaches the activity.
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131298467.setOnClickListener(null);
    view2131298467 = null;
  }
}
