/*
 * Binds the views of a task-details activity to its fields and sends clicks on nine of them to the
 * activity's single onViewClicked handler. The constructor finds each view by resource id under
 * source and casts it to the widget type of its field. For each clickable view it also keeps a
 * private reference and installs a debouncing listener. unbind() reverses this by nulling every
 * injected field on the activity, then detaching and dropping those nine listeners. The layout
 * must already be inflated when the binding is built, and unbind may run only once per binding.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class TaskDetailsNormalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the bindings as cleared.
   */
  private TaskDetailsNormalActivity target;

  /**
   * The clickable views are also kept here, so unbind can still remove their listeners after it
   * has nulled the activity's fields.
   */
  private View ivLeftView;

  private View tvCancelTaskView;

  private View btnActionView;

  private View llTaskStepView;

  private View llTaskSubmitView;

  private View llChangeReturnView;

  private View llTaskLinkView;

  private View btnActionNormalTaskNormalView;

  private View btnActionNormalTaskVipView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run on
   * the activity.
   */
  public TaskDetailsNormalActivity_ViewBinding(TaskDetailsNormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root view that every id lookup below searches.
   */
  public TaskDetailsNormalActivity_ViewBinding(final TaskDetailsNormalActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws an IllegalStateException naming this field and method
    // if the id is absent from the layout, so a missing required view fails at bind time.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // The cast is checked and fails with the field name if the view with this id is not an
    // ImageView.
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops rapid repeat clicks before passing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share this one handler, and the activity tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_task, "field 'tvCancelTask' and method 'onViewClicked'");
    target.tvCancelTask = Utils.castView(view, R.id.tv_cancel_task, "field 'tvCancelTask'", TextView.class);
    tvCancelTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference is kept in
    // this class.
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDownloaded = Utils.findRequiredViewAsType(source, R.id.tv_task_downloaded, "field 'tvTaskDownloaded'", TextView.class);
    target.tvTaskDescription = Utils.findRequiredViewAsType(source, R.id.tv_task_description, "field 'tvTaskDescription'", TextView.class);
    target.tvTaskStepTab = Utils.findRequiredViewAsType(source, R.id.tv_task_step_tab, "field 'tvTaskStepTab'", TextView.class);
    // The indicator field is a plain View, so no cast is needed.
    target.viewTaskStepIndicator = Utils.findRequiredView(source, R.id.view_task_step_indicator, "field 'viewTaskStepIndicator'");
    view = Utils.findRequiredView(source, R.id.ll_task_step, "field 'llTaskStep' and method 'onViewClicked'");
    target.llTaskStep = Utils.castView(view, R.id.ll_task_step, "field 'llTaskStep'", LinearLayout.class);
    llTaskStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskSubmitTab = Utils.findRequiredViewAsType(source, R.id.tv_task_submit_tab, "field 'tvTaskSubmitTab'", TextView.class);
    target.viewTaskSubmitIndicator = Utils.findRequiredView(source, R.id.view_task_submit_indicator, "field 'viewTaskSubmitIndicator'");
    view = Utils.findRequiredView(source, R.id.ll_task_submit, "field 'llTaskSubmit' and method 'onViewClicked'");
    target.llTaskSubmit = Utils.castView(view, R.id.ll_task_submit, "field 'llTaskSubmit'", LinearLayout.class);
    llTaskSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTaskDetailsTab = Utils.findRequiredViewAsType(source, R.id.ll_task_details_tab, "field 'llTaskDetailsTab'", LinearLayout.class);
    // flContent is only bound here; whatever fills it happens in the activity.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvTaskLinkTab = Utils.findRequiredViewAsType(source, R.id.tv_task_link_tab, "field 'tvTaskLinkTab'", TextView.class);
    target.viewTaskLinkIndicator = Utils.findRequiredView(source, R.id.view_task_link_indicator, "field 'viewTaskLinkIndicator'");
    target.tvChangeReturn = Utils.findRequiredViewAsType(source, R.id.tv_change_return, "field 'tvChangeReturn'", TextView.class);
    target.viewChangeReturn = Utils.findRequiredView(source, R.id.view_change_return, "field 'viewChangeReturn'");
    view = Utils.findRequiredView(source, R.id.ll_change_return, "field 'llChangeReturn' and method 'onViewClicked'");
    target.llChangeReturn = Utils.castView(view, R.id.ll_change_return, "field 'llChangeReturn'", LinearLayout.class);
    llChangeReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGameDescription = Utils.findRequiredViewAsType(source, R.id.iv_game_description, "field 'ivGameDescription'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_link, "field 'llTaskLink' and method 'onViewClicked'");
    target.llTaskLink = Utils.castView(view, R.id.ll_task_link, "field 'llTaskLink'", LinearLayout.class);
    llTaskLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIsLimit = Utils.findRequiredViewAsType(source, R.id.ll_is_limit, "field 'llIsLimit'", LinearLayout.class);
    target.tvTaskRewardIntroNormal = Utils.findRequiredViewAsType(source, R.id.tv_task_reward_intro_normal, "field 'tvTaskRewardIntroNormal'", TextView.class);
    target.tvTaskRewardIntroVip = Utils.findRequiredViewAsType(source, R.id.tv_task_reward_intro_vip, "field 'tvTaskRewardIntroVip'", TextView.class);
    // The two reward buttons are bound and wired the same way as btnAction, each with its own
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_action_normal_task_normal, "field 'btnActionNormalTaskNormal' and method 'onViewClicked'");
    target.btnActionNormalTaskNormal = Utils.castView(view, R.id.btn_action_normal_task_normal, "field 'btnActionNormalTaskNormal'", Button.class);
    btnActionNormalTaskNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_normal_task_vip, "field 'btnActionNormalTaskVip' and method 'onViewClicked'");
    target.btnActionNormalTaskVip = Utils.castView(view, R.id.btn_action_normal_task_vip, "field 'btnActionNormalTaskVip'", Button.class);
    btnActionNormalTaskVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so every required id has been resolved before the constructor
    // returns.
    target.llActionNormalUser = Utils.findRequiredViewAsType(source, R.id.ll_action_normal_user, "field 'llActionNormalUser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskDetailsNormalActivity target = this.target;
    // A second call to unbind throws here instead of failing later on the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above holds on any later call.
    this.target = null;

    // Nulling the fields stops the activity from holding views that belong to a layout which is no
    // longer bound.
    target.ivLeft = null;
    target.tvCancelTask = null;
    target.ivTaskIcon = null;
    target.btnAction = null;
    target.tvTaskTitle = null;
    target.tvTaskDownloaded = null;
    target.tvTaskDescription = null;
    target.tvTaskStepTab = null;
    target.viewTaskStepIndicator = null;
    target.llTaskStep = null;
    target.tvTaskSubmitTab = null;
    target.viewTaskSubmitIndicator = null;
    target.llTaskSubmit = null;
    target.llTaskDetailsTab = null;
    target.flContent = null;
    target.tvTaskLinkTab = null;
    target.viewTaskLinkIndicator = null;
    target.tvChangeReturn = null;
    target.viewChangeReturn = null;
    target.llChangeReturn = null;
    target.ivGameDescription = null;
    target.llTaskLink = null;
    target.llIsLimit = null;
    target.tvTaskRewardIntroNormal = null;
    target.tvTaskRewardIntroVip = null;
    target.btnActionNormalTaskNormal = null;
    target.btnActionNormalTaskVip = null;
    target.llActionNormalUser = null;

    // The listeners capture target, so they are detached as well as dropped, so the views stop
    // referring to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCancelTaskView.setOnClickListener(null);
    tvCancelTaskView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    llTaskStepView.setOnClickListener(null);
    llTaskStepView = null;
    llTaskSubmitView.setOnClickListener(null);
    llTaskSubmitView = null;
    llChangeReturnView.setOnClickListener(null);
    llChangeReturnView = null;
    llTaskLinkView.setOnClickListener(null);
    llTaskLinkView = null;
    btnActionNormalTaskNormalView.setOnClickListener(null);
    btnActionNormalTaskNormalView = null;
    btnActionNormalTaskVipView.setOnClickListener(null);
    btnActionNormalTaskVipView = null;
  }
}
