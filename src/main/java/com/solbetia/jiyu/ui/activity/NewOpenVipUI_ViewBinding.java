/*
 * Connects NewOpenVipUI to its layout through ButterKnife. The constructor looks up five views by
 * id and stores them in the activity's fields. It then gives eight clickable views debounced
 * listeners that all call target.onViewClicked. unbind reverses this once, clearing the fields and
 * listeners so the views no longer reach the activity.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import am.widget.multiactiontextview.MultiActionTextView;
import com.solbetia.jiyu.R;

/**
 * Binds NewOpenVipUI's views by id and routes their clicks; unbind clears them again.
 */
public class NewOpenVipUI_ViewBinding implements Unbinder {
  /**
   * Also acts as the bound flag: null means unbind has already run.
   */
  private NewOpenVipUI target;

  /**
   * Kept, like the other view fields below, only so unbind can remove the click listener later.
   */
  private View viewIvLeft;

  private View viewImg1;

  private View viewImg2;

  private View viewImg3;

  private View viewImg4;

  private View viewImg5;

  private View viewOpenVip;

  private View viewCheckVip;

  @UiThread
  public NewOpenVipUI_ViewBinding(NewOpenVipUI target) {
    // Searches the whole window starting from the decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOpenVipUI_ViewBinding(final NewOpenVipUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.huiyuanItem = Utils.findRequiredViewAsType(source, R.id.huiyuan_item, "field 'huiyuanItem'", ViewPager.class);
    target.payWv = Utils.findRequiredViewAsType(source, R.id.openvip_pay_wv, "field 'payWv'", WebView.class);
    target.tsBanner = Utils.findRequiredViewAsType(source, R.id.ts_banner, "field 'tsBanner'", TextSwitcher.class);
    target.tvAgreementOpenvip = Utils.findRequiredViewAsType(source, R.id.tv_agreement_openvip, "field 'tvAgreementOpenvip'", MultiActionTextView.class);
    target.boxAgreementOpenvip = Utils.findRequiredViewAsType(source, R.id.box_agreement_openvip, "field 'boxAgreementOpenvip'", CheckBox.class);
    // Only the click is bound here; the view itself goes into no field of the activity.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    viewIvLeft = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share this one handler, so onViewClicked must tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "method 'onViewClicked'");
    viewImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "method 'onViewClicked'");
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "method 'onViewClicked'");
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "method 'onViewClicked'");
    viewImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "method 'onViewClicked'");
    viewImg5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClicked'");
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_vip, "method 'onViewClicked'");
    viewCheckVip = view;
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
    NewOpenVipUI target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released while the rest is let go.
    this.target = null;

    // After this, activity code that reads these fields gets null.
    target.huiyuanItem = null;
    target.payWv = null;
    target.tsBanner = null;
    target.tvAgreementOpenvip = null;
    target.boxAgreementOpenvip = null;

    // Removing the listener drops the view's reference to it, and the listener holds the target.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
    viewImg4.setOnClickListener(null);
    viewImg4 = null;
    viewImg5.setOnClickListener(null);
    viewImg5 = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewCheckVip.setOnClickListener(null);
    viewCheckVip = null;
  }
}
