/*
 * Connects LoginByPasswordActivity to its layout. The constructor finds each required view in a
 * source view, assigns the activity's fields and registers debounced click listeners. Each
 * listener forwards to onViewClicked. unbind reverses this: it clears the fields, removes the
 * listeners and marks the binding as used.
 */
package com.solbetia.jiyu.muser;

import am.widget.multiactiontextview.MultiActionTextView;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class LoginByPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LoginByPasswordActivity target;

    /**
     * Keeps the five clickable views so unbind can remove their listeners. This includes the
     * forgot-password and SMS-login views, which have no field on the activity.
     */
    private View view2131297042;
    private View view2131296473;
    private View view2131298469;
    private View view2131298520;
    private View view2131298505;

    public LoginByPasswordActivity_ViewBinding(LoginByPasswordActivity target) {
        // Uses the window's decor view as the source, so the activity's content must be set before
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginByPasswordActivity_ViewBinding(final LoginByPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.checkboxAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkboxAgreement'", CheckBox.class);
        // One lookup serves both the field and the listener. The description string only appears
        // in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view2131297042 = view;
        // The debouncing listener ignores clicks that arrive while an earlier click is still being
        // handled. This means a quick double tap on login only runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view2131296473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreementRegister, "field 'tvAgreementRegister' and method 'onViewClicked'");
        target.tvAgreementRegister = Utils.castView(view, R.id.tv_agreementRegister, "field 'tvAgreementRegister'", MultiActionTextView.class);
        view2131298469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets a listener but no activity field.
        view = Utils.findRequiredView(source, R.id.tv_forgotPassword, "method 'onViewClicked'");
        view2131298520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginBySMSCode, "method 'onViewClicked'");
        view2131298505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByPasswordActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.checkboxAgreement = null;
        target.ivClear = null;
        target.btnLogin = null;
        target.tvAgreementRegister = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds.
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131298469.setOnClickListener(null);
        view2131298469 = null;
        view2131298520.setOnClickListener(null);
        view2131298520 = null;
        view2131298505.setOnClickListener(null);
        view2131298505 = null;
    }
}
