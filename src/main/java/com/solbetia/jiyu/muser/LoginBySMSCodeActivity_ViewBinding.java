/*
 * Connects LoginBySMSCodeActivity's annotated fields to views found by id under a root view. Taps
 * on the code link, the login button and the agreement text all go to the one onViewClicked
 * through debouncing listeners. The one-argument constructor uses the activity's decor view as the
 * root. unbind clears the fields and removes the listeners; calling it a second time throws
 * IllegalStateException because target is already null.
 */
package com.solbetia.jiyu.muser;

import am.widget.multiactiontextview.MultiActionTextView;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class LoginBySMSCodeActivity_ViewBinding implements Unbinder {
  private LoginBySMSCodeActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view7f0908cb;

  private View view7f0900d9;

  private View view7f0908a5;

  @UiThread
  public LoginBySMSCodeActivity_ViewBinding(LoginBySMSCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBySMSCodeActivity_ViewBinding(final LoginBySMSCodeActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw and names the field in
    // the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view7f0908cb = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkBoxAgreement = Utils.findRequiredViewAsType(source, R.id.checkBox_agreement, "field 'checkBoxAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreementRegister, "field 'tvAgreementRegister' and method 'onViewClicked'");
    target.tvAgreementRegister = Utils.castView(view, R.id.tv_agreementRegister, "field 'tvAgreementRegister'", MultiActionTextView.class);
    view7f0908a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBySMSCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.checkBoxAgreement = null;
    target.btnLogin = null;
    target.tvAgreementRegister = null;

    view7f0908cb.setOnClickListener(null);
    view7f0908cb = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0908a5.setOnClickListener(null);
    view7f0908a5 = null;
  }
}
