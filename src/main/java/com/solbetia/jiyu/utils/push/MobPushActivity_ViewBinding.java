/*
 * Connects MobPushActivity's annotated fields and click method to views, and later releases them.
 * The constructor finds each required view by id and assigns it to the activity. It also attaches
 * a debouncing click listener that calls onViewClicked. unbind undoes those steps and may run only
 * once.
 */
package com.solbetia.jiyu.utils.push;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class MobPushActivity_ViewBinding implements Unbinder {
  private MobPushActivity target;

  private View mobpushTestTvView;

  public MobPushActivity_ViewBinding(MobPushActivity target) {
    // Takes the window's decor view as the root, so the activity's content must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MobPushActivity_ViewBinding(final MobPushActivity target, View source) {
    this.target = target;

    target.mobpushInputEt = Utils.findRequiredViewAsType(source, R.id.mobpush_input_et, "field 'mobpushInputEt'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.mobpush_test_tv, "field 'mobpushTestTv' and method 'onViewClicked'");
    target.mobpushTestTv = Utils.castView(view, R.id.mobpush_test_tv, "field 'mobpushTestTv'", TextView.class);
    // Kept so unbind can still detach the listener after the activity's fields are cleared.
    mobpushTestTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobPushActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobpushInputEt = null;
    target.mobpushTestTv = null;

    mobpushTestTvView.setOnClickListener(null);
    mobpushTestTvView = null;
  }
}
