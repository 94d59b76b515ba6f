/*
 * Binds OpenVipUI's annotated fields to views found under a root view and attaches debounced click
 * listeners that forward to OpenVipUI.onClick; unbind reverses both. The one-argument constructor
 * uses the activity's decor view as that root. Each lookup throws with the field name in its
 * message when an id is missing or has the wrong type, and unbind may be called only once.
 */
package com.solbetia.jiyu.news.ui;

import am.widget.multiactiontextview.MultiActionTextView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class OpenVipUI_ViewBinding implements Unbinder {
  private OpenVipUI target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View viewUserOpenVip;

  private View viewImgMore;

  public OpenVipUI_ViewBinding(OpenVipUI target) {
    // Searches the whole window, so every bound id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public OpenVipUI_ViewBinding(final OpenVipUI target, View source) {
    this.target = target;

    View view;
    target.user_header = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'user_header'", ImageView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    // Looked up once as a plain View, so the same instance receives both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.user_open_vip, "field 'user_open_vip' and method 'onClick'");
    target.user_open_vip = Utils.castView(view, R.id.user_open_vip, "field 'user_open_vip'", TextView.class);
    viewUserOpenVip = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBoxAgreement = Utils.findRequiredViewAsType(source, R.id.checkBox_agreement, "field 'checkBoxAgreement'", CheckBox.class);
    target.tvAgreementRegister = Utils.findRequiredViewAsType(source, R.id.tv_agreementRegister, "field 'tvAgreementRegister'", MultiActionTextView.class);
    target.app_open_vip_old_price = Utils.findRequiredViewAsType(source, R.id.app_open_vip_old_price, "field 'app_open_vip_old_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ova_img_more, "field 'img_more' and method 'onClick'");
    target.img_more = Utils.castView(view, R.id.ova_img_more, "field 'img_more'", ImageView.class);
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ova_img_tequan1 = Utils.findRequiredViewAsType(source, R.id.ova_img_tequan1, "field 'ova_img_tequan1'", ImageView.class);
    target.ova_rl = Utils.findRequiredViewAsType(source, R.id.ova_rl, "field 'ova_rl'", RecyclerView.class);
    target.tsBanner = Utils.findRequiredViewAsType(source, R.id.ts_banner, "field 'tsBanner'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    OpenVipUI target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_header = null;
    target.user_phone = null;
    target.user_open_vip = null;
    target.checkBoxAgreement = null;
    target.tvAgreementRegister = null;
    target.app_open_vip_old_price = null;
    target.img_more = null;
    target.ova_img_tequan1 = null;
    target.ova_rl = null;
    target.tsBanner = null;

    // Listeners are cleared so these views no longer call into the activity after unbinding.
    viewUserOpenVip.setOnClickListener(null);
    viewUserOpenVip = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
  }
}
