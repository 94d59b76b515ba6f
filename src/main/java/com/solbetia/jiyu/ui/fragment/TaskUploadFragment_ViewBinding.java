/*
 * Binds four of a TaskUploadFragment's views by id into its fields and makes the add area
 * (root_view) call the fragment's no-argument onViewClicked when tapped. unbind nulls those
 * fields, detaches that listener and throws if it is called a second time.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class TaskUploadFragment_ViewBinding implements Unbinder {
  private TaskUploadFragment target;

  /**
   * Kept so unbind can still remove the click listener after it has cleared the fragment's
   * rootView field.
   */
  private View rootViewClickable;

  @UiThread
  public TaskUploadFragment_ViewBinding(final TaskUploadFragment target, View source) {
    this.target = target;

    View view;
    target.rvUploadFile = Utils.findRequiredViewAsType(source, R.id.rv_upload_file, "field 'rvUploadFile'", RecyclerView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no view, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskUploadFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach rootViewClickable after the
    // first call nulled it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUploadFile = null;
    target.etPhone = null;
    target.rootView = null;
    target.etRemark = null;

    rootViewClickable.setOnClickListener(null);
    rootViewClickable = null;
  }
}
