/*
 * Connects TaskDetailUI to its layout. Each required id is looked up in the given view tree, cast
 * to the field's declared type and written into the activity. Six views are wired so their taps
 * reach the activity's single onClick(View). The binding keeps those six clickable views so unbind
 * can detach their listeners after nulling every activity field. A binding can be unbound only
 * once, and any view field read from the activity afterwards is null.
 */
package com.solbetia.jiyu.news.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

/**
 * Binds TaskDetailUI's views by id and routes their clicks; unbind clears them again.
 */
public class TaskDetailUI_ViewBinding implements Unbinder {
  private TaskDetailUI target;

  /**
   * There is one field per clicked view. They exist only so unbind can clear the listeners, and
   * the task_detail_kefu_tv view has no activity field at all.
   */
  private View viewTaskAciton;

  private View viewTaskOpenVip;

  private View viewTaskDetailSubmit;

  private View viewTaskDetailGuideIv;

  private View viewTduiTvGetTask;

  private View viewTaskDetailKefuTv;

  @UiThread
  public TaskDetailUI_ViewBinding(TaskDetailUI target) {
    // Uses the decor view as the search root, so it must be called after setContentView; any
    // missing id makes findRequiredView throw with the quoted description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailUI_ViewBinding(final TaskDetailUI target, View source) {
    this.target = target;

    View view;
    // The lookup runs findRequiredView and then castView. The first fails on a missing id and the
    // second on a view whose class is not TextView, and each names the field in its message.
    view = Utils.findRequiredView(source, R.id.task_aciton, "field 'task_aciton' and method 'onClick'");
    target.task_aciton = Utils.castView(view, R.id.task_aciton, "field 'task_aciton'", TextView.class);
    viewTaskAciton = view;
    // Every click listener forwards to the same onClick, passing the tapped view so the handler
    // can tell the views apart. Debouncing drops a repeat tap that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.task_icon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'task_icon'", ImageView.class);
    target.task_name = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'task_name'", TextView.class);
    target.task_desc = Utils.findRequiredViewAsType(source, R.id.task_desc, "field 'task_desc'", TextView.class);
    target.task_tag_icon_rc = Utils.findRequiredViewAsType(source, R.id.task_tag_icon_rc, "field 'task_tag_icon_rc'", RecyclerView.class);
    target.task_normal_price = Utils.findRequiredViewAsType(source, R.id.task_normal_price, "field 'task_normal_price'", TextView.class);
    target.task_vip_price = Utils.findRequiredViewAsType(source, R.id.task_vip_price, "field 'task_vip_price'", TextView.class);
    // The field name task_detail_explainTv differs from the id task_detail_explain_tv, so renaming
    // either side means updating this line.
    target.task_detail_explainTv = Utils.findRequiredViewAsType(source, R.id.task_detail_explain_tv, "field 'task_detail_explainTv'", TextView.class);
    target.task_detail_rec = Utils.findRequiredViewAsType(source, R.id.task_detail_rec, "field 'task_detail_rec'", RecyclerView.class);
    target.task_bottom_user_tag = Utils.findRequiredViewAsType(source, R.id.task_bottom_user_tag, "field 'task_bottom_user_tag'", ImageView.class);
    target.task_bottom_user_tag_text = Utils.findRequiredViewAsType(source, R.id.task_bottom_user_tag_text, "field 'task_bottom_user_tag_text'", TextView.class);
    target.task_normal_price_bottom = Utils.findRequiredViewAsType(source, R.id.task_normal_price_bottom, "field 'task_normal_price_bottom'", TextView.class);
    target.task_vip_price_bottom = Utils.findRequiredViewAsType(source, R.id.task_vip_price_bottom, "field 'task_vip_price_bottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_open_vip, "field 'task_open_vip' and method 'onClick'");
    target.task_open_vip = Utils.castView(view, R.id.task_open_vip, "field 'task_open_vip'", TextView.class);
    viewTaskOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.task_detail_bottom_center_price = Utils.findRequiredViewAsType(source, R.id.task_detail_bottom_center_price, "field 'task_detail_bottom_center_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_detail_submit, "field 'task_detail_submit' and method 'onClick'");
    target.task_detail_submit = Utils.castView(view, R.id.task_detail_submit, "field 'task_detail_submit'", TextView.class);
    viewTaskDetailSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nestedScrollView, posterRv, phoneEt and otherEt are bound under ids whose names differ from
    // the fields; for example, task_step_phone feeds phoneEt.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.task_detail_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.posterRv = Utils.findRequiredViewAsType(source, R.id.task_step_poster_rv, "field 'posterRv'", RecyclerView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.task_step_phone, "field 'phoneEt'", EditText.class);
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.task_step_other, "field 'otherEt'", EditText.class);
    // guideIv and tv_getTask also use ids unlike their field names, and both take clicks as well.
    view = Utils.findRequiredView(source, R.id.task_detail_guide_iv, "field 'guideIv' and method 'onClick'");
    target.guideIv = Utils.castView(view, R.id.task_detail_guide_iv, "field 'guideIv'", ImageView.class);
    viewTaskDetailGuideIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tdui_tv_getTask, "field 'tv_getTask' and method 'onClick'");
    target.tv_getTask = Utils.castView(view, R.id.tdui_tv_getTask, "field 'tv_getTask'", TextView.class);
    viewTduiTvGetTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is wired here. The activity gets no field for this view, so unbind has
    // nothing to null for it on the activity side.
    view = Utils.findRequiredView(source, R.id.task_detail_kefu_tv, "method 'onClick'");
    viewTaskDetailKefuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailUI target = this.target;
    // Copying target into a local and nulling the field first makes a second unbind throw instead
    // of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not touch these
    // views after unbind.
    target.task_aciton = null;
    target.task_icon = null;
    target.task_name = null;
    target.task_desc = null;
    target.task_tag_icon_rc = null;
    target.task_normal_price = null;
    target.task_vip_price = null;
    target.task_detail_explainTv = null;
    target.task_detail_rec = null;
    target.task_bottom_user_tag = null;
    target.task_bottom_user_tag_text = null;
    target.task_normal_price_bottom = null;
    target.task_vip_price_bottom = null;
    target.task_open_vip = null;
    target.task_detail_bottom_center_price = null;
    target.task_detail_submit = null;
    target.nestedScrollView = null;
    target.posterRv = null;
    target.phoneEt = null;
    target.otherEt = null;
    target.guideIv = null;
    target.tv_getTask = null;

    // The binding's own view references still hold the views, so their listeners can be detached
    // after the activity fields are gone; this also drops each anonymous listener's hold on
    // target.
    viewTaskAciton.setOnClickListener(null);
    viewTaskAciton = null;
    viewTaskOpenVip.setOnClickListener(null);
    viewTaskOpenVip = null;
    viewTaskDetailSubmit.setOnClickListener(null);
    viewTaskDetailSubmit = null;
    viewTaskDetailGuideIv.setOnClickListener(null);
    viewTaskDetailGuideIv = null;
    viewTduiTvGetTask.setOnClickListener(null);
    viewTduiTvGetTask = null;
    viewTaskDetailKefuTv.setOnClickListener(null);
    viewTaskDetailKefuTv = null;
  }
}
