/*
 * Injects the QR image view and the save text view of the payment activity by resource id, and
 * nulls both on unbind. It sets no click listeners, because the activity wires its save action
 * itself.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class WeixinPayActivity_ViewBinding implements Unbinder {
  private WeixinPayActivity target;

  public WeixinPayActivity_ViewBinding(WeixinPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeixinPayActivity_ViewBinding(WeixinPayActivity target, View source) {
    this.target = target;

    target.img_qrCode = Utils.findRequiredViewAsType(source, R.id.img_qrCode, "field 'img_qrCode'", ImageView.class);
    target.tv_saveImg = Utils.findRequiredViewAsType(source, R.id.tv_saveImg, "field 'tv_saveImg'", TextView.class);
  }

  @Override
  public void unbind() {
    WeixinPayActivity target = this.target;
    // Calling unbind twice throws here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_qrCode = null;
    target.tv_saveImg = null;
  }
}
