/*
 * Connects JobRegisterActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, stores it in the activity and routes both button clicks to
 * onViewClicked, and unbind reverses this. The two held view references exist so that unbind can
 * remove the listeners, and unbind may run only once before it throws.
 */
package com.solbetia.jiyu.vestbag.job;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class JobRegisterActivity_ViewBinding implements Unbinder {
  private JobRegisterActivity target;

  private View sendTvView;
  private View registerTvView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public JobRegisterActivity_ViewBinding(JobRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobRegisterActivity_ViewBinding(final JobRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent or the view
    // has a different type.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.jobregister_phone_et, "field 'phoneEt'", EditText.class);
    target.vercodeEt = Utils.findRequiredViewAsType(source, R.id.jobregister_vercode_et, "field 'vercodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.jobregister_send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = Utils.castView(view, R.id.jobregister_send_tv, "field 'sendTv'", TextView.class);
    sendTvView = view;
    // ButterKnife's debouncing listener filters quick repeated taps before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.jobregister_password_et, "field 'passwordEt'", EditText.class);
    target.passwordsureEt = Utils.findRequiredViewAsType(source, R.id.jobregister_passwordsure_et, "field 'passwordsureEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.jobregister_register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = Utils.castView(view, R.id.jobregister_register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobRegisterActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.vercodeEt = null;
    target.sendTv = null;
    target.passwordEt = null;
    target.passwordsureEt = null;
    target.registerTv = null;

    // The listeners are removed so the views no longer reference this binding after unbind.
    sendTvView.setOnClickListener(null);
    sendTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
