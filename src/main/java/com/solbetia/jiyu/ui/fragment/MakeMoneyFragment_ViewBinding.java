/*
 * Looks up the mall WebView by id in the fragment's root view and stores it on the target
 * fragment; unbind clears that field.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class MakeMoneyFragment_ViewBinding implements Unbinder {
  private MakeMoneyFragment target;

  public MakeMoneyFragment_ViewBinding(MakeMoneyFragment target, View source) {
    this.target = target;

    target.mall_webview = Utils.findRequiredViewAsType(source, R.id.mall_webview, "field 'mall_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    MakeMoneyFragment target = this.target;
    // The target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mall_webview = null;
  }
}
