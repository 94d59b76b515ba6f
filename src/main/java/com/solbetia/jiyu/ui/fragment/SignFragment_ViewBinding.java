/*
 * Connects SignFragment's fields to views in the layout passed in and routes seven views' clicks
 * to its single onViewClicked, with debouncing. The constructor runs once on the UI thread with
 * the root view, and unbind may run only once after that, since a second call throws. Views that
 * only take clicks, such as dae and tips, are kept in private fields here only so that unbind can
 * detach their listeners.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

/**
 * Binds SignFragment's views by id and routes their clicks; unbind clears them again.
 */
public class SignFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark the bindings as already
   * cleared.
   */
  private SignFragment target;

  /**
   * Kept only so unbind can detach the listener; the same view object is also exposed as
   * target.signBtn.
   */
  private View viewSignBtn;

  private View viewMoreReward;

  private View viewDae;

  private View viewBtnWithdraw;

  private View viewTips;

  private View viewXianjin;

  private View viewJue;

  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is absent or the
    // view has another type, so a layout mismatch surfaces as soon as the fragment binds.
    target.coinView = Utils.findRequiredViewAsType(source, R.id.coin_view, "field 'coinView'", RecyclerView.class);
    target.hongbaoIcon = Utils.findRequiredViewAsType(source, R.id.hongbao_icon, "field 'hongbaoIcon'", ImageView.class);
    target.hongbaoIcon2 = Utils.findRequiredViewAsType(source, R.id.hongbao_icon_2, "field 'hongbaoIcon2'", ImageView.class);
    target.hongbaoIcon3 = Utils.findRequiredViewAsType(source, R.id.hongbao_icon_3, "field 'hongbaoIcon3'", ImageView.class);
    // A view that is both a field and a click target is looked up once, then castView checks its
    // type, so a single object serves both roles.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    viewSignBtn = view;
    // ButterKnife's debouncing ignores a repeated click that arrives before clicks are re-enabled
    // on the main thread, so a double tap calls onViewClicked once; since all seven listeners
    // share that method, it must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCoin = Utils.findRequiredViewAsType(source, R.id.my_coin, "field 'myCoin'", TextView.class);
    target.serialDay = Utils.findRequiredViewAsType(source, R.id.serial_day, "field 'serialDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_reward, "field 'moreReward' and method 'onViewClicked'");
    target.moreReward = Utils.castView(view, R.id.more_reward, "field 'moreReward'", TextView.class);
    viewMoreReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.game = Utils.findRequiredViewAsType(source, R.id.game, "field 'game'", RecyclerView.class);
    target.task_new_user = Utils.findRequiredViewAsType(source, R.id.task_new_user, "field 'task_new_user'", RecyclerView.class);
    target.task_everyday = Utils.findRequiredViewAsType(source, R.id.task_everyday, "field 'task_everyday'", RecyclerView.class);
    // Click-only view: no field on target, just the listener.
    view = Utils.findRequiredView(source, R.id.dae, "method 'onViewClicked'");
    viewDae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    viewBtnWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips, "method 'onViewClicked'");
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianjin, "method 'onViewClicked'");
    viewXianjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jue, "method 'onViewClicked'");
    viewJue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinView = null;
    target.hongbaoIcon = null;
    target.hongbaoIcon2 = null;
    target.hongbaoIcon3 = null;
    target.signBtn = null;
    target.myCoin = null;
    target.serialDay = null;
    target.moreReward = null;
    target.game = null;
    target.task_new_user = null;
    target.task_everyday = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
    viewMoreReward.setOnClickListener(null);
    viewMoreReward = null;
    viewDae.setOnClickListener(null);
    viewDae = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewXianjin.setOnClickListener(null);
    viewXianjin = null;
    viewJue.setOnClickListener(null);
    viewJue = null;
  }
}
