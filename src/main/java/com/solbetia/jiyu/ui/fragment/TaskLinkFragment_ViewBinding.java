/*
 * Wires a TaskLinkFragment to its inflated layout: the constructor looks up five views by id in
 * source, stores them in the fragment's fields, and routes clicks on the save button and the URL
 * text to the fragment's onViewClicked(View). The two clickable views are also kept here so unbind
 * can detach their listeners. The constructor needs the layout to exist already. unbind clears the
 * fragment's fields and the listeners, and may be called only once.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class TaskLinkFragment_ViewBinding implements Unbinder {
  private TaskLinkFragment target;

  /**
   * Held apart from the fragment's field so unbind can still reach the view after it has nulled
   * target's fields.
   */
  private View btnSaveToAblumView;

  private View tvTaskUrlView;

  @UiThread
  public TaskLinkFragment_ViewBinding(final TaskLinkFragment target, View source) {
    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_to_ablum, "field 'btnSaveToAblum' and method 'onViewClicked'");
    target.btnSaveToAblum = Utils.castView(view, R.id.btn_save_to_ablum, "field 'btnSaveToAblum'", Button.class);
    btnSaveToAblumView = view;
    // The listener passes the clicked view on, so a single onViewClicked(View) in the fragment can
    // tell the save button and the URL text apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTaskLinkQrcode = Utils.findRequiredViewAsType(source, R.id.ll_task_link_qrcode, "field 'llTaskLinkQrcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_task_url, "field 'tvTaskUrl' and method 'onViewClicked'");
    target.tvTaskUrl = Utils.castView(view, R.id.tv_task_url, "field 'tvTaskUrl'", TextView.class);
    tvTaskUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTaskLinkUrl = Utils.findRequiredViewAsType(source, R.id.ll_task_link_url, "field 'llTaskLinkUrl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskLinkFragment target = this.target;
    // A second unbind fails here instead of reaching the listener views, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.btnSaveToAblum = null;
    target.llTaskLinkQrcode = null;
    target.tvTaskUrl = null;
    target.llTaskLinkUrl = null;

    btnSaveToAblumView.setOnClickListener(null);
    btnSaveToAblumView = null;
    tvTaskUrlView.setOnClickListener(null);
    tvTaskUrlView = null;
  }
}
