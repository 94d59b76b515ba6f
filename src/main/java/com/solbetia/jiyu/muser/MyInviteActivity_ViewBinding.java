/*
 * Finds the rv_invite RecyclerView in MyInviteActivity's layout, assigns it to the activity, and
 * clears that field on unbind; a second unbind throws because target is already null.
 */
package com.solbetia.jiyu.muser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class MyInviteActivity_ViewBinding implements Unbinder {
  private MyInviteActivity target;

  public MyInviteActivity_ViewBinding(MyInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteActivity_ViewBinding(MyInviteActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rv_invite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rv_invite'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_invite = null;
  }
}
