/*
 * Connects MyInfoActivity's five view fields and four clickable rows to its layout, and undoes
 * both on unbind. Every row's click goes to the same onViewClicked handler, which tells the rows
 * apart by view id. Each clicked view is also kept in its own field so unbind can remove the
 * listener later.
 */
package com.solbetia.jiyu.muser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View view7f0901ed;

  private View view7f0901fb;

  private View view7f0906c0;

  private View view7f0906c4;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw if an id is missing or its view has the wrong class, so binding fails at once
   * instead of leaving a null field.
   */
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.civUserAvator = Utils.findRequiredViewAsType(source, R.id.civ_user_avator, "field 'civUserAvator'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.rl_alipay_account = Utils.findRequiredViewAsType(source, R.id.rl_alipay_account, "field 'rl_alipay_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_avator, "method 'onViewClicked'");
    view7f0901ed = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a row
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_nickname, "method 'onViewClicked'");
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    view7f0906c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_grade, "method 'onViewClicked'");
    view7f0906c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civUserAvator = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvVipName = null;
    target.rl_alipay_account = null;

    // Removing the listeners drops their reference to target, so the views no longer keep the
    // activity reachable.
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0906c0.setOnClickListener(null);
    view7f0906c0 = null;
    view7f0906c4.setOnClickListener(null);
    view7f0906c4 = null;
  }
}
