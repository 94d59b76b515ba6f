/*
 * Connects the activity's annotated fields and its click handler to views in the layout. The
 * constructor finds each view by id under the source view, casts it to the field's type and stores
 * it on the target. Seven of those views also get a debouncing listener that forwards to
 * onViewClicked, and they are kept in this object's own fields. unbind reverses this by clearing
 * the target's fields and the listeners, and it can succeed only once.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class HundredWelfareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here marks the bindings as already
   * cleared.
   */
  private HundredWelfareActivity target;

  /**
   * The seven clickable views are kept here only so that unbind can take the listeners off the
   * same views later.
   */
  private View viewAwardOneTv;
  private View viewAwardTwoTv;
  private View viewAwardThreeLl;
  private View viewTaskSignBtn;
  private View viewTaskRegisterBtn;
  private View viewTaskInviteBtn;
  private View viewTaskGameBtn;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window.
   */
  public HundredWelfareActivity_ViewBinding(HundredWelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is not under source, and the message names the field. A
   * layout missing any of these ids therefore fails here, before any click can happen.
   */
  public HundredWelfareActivity_ViewBinding(final HundredWelfareActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found once, cast for the field, saved for unbind
    // and then given its listener.
    View view;
    target.pregressPb = Utils.findRequiredViewAsType(source, R.id.hundredwelfare_pregress_pb, "field 'pregressPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.hundredwelfare_award_one_tv, "field 'awardOneTv' and method 'onViewClicked'");
    target.awardOneTv = Utils.castView(view, R.id.hundredwelfare_award_one_tv, "field 'awardOneTv'", TextView.class);
    viewAwardOneTv = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hundredwelfare_award_two_tv, "field 'awardTwoTv' and method 'onViewClicked'");
    target.awardTwoTv = Utils.castView(view, R.id.hundredwelfare_award_two_tv, "field 'awardTwoTv'", TextView.class);
    viewAwardTwoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hundredwelfare_award_three_ll, "field 'awardThreeLl' and method 'onViewClicked'");
    target.awardThreeLl = Utils.castView(view, R.id.hundredwelfare_award_three_ll, "field 'awardThreeLl'", LinearLayout.class);
    viewAwardThreeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // awardLl and the four task text views are bound without listeners, because only their content
    // changes.
    target.awardLl = Utils.findRequiredViewAsType(source, R.id.hundredwelfare_award_ll, "field 'awardLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hundredwelfare_task_sign_btn, "field 'taskSignBtn' and method 'onViewClicked'");
    target.taskSignBtn = Utils.castView(view, R.id.hundredwelfare_task_sign_btn, "field 'taskSignBtn'", Button.class);
    viewTaskSignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hundredwelfare_task_register_btn, "field 'taskRegisterBtn' and method 'onViewClicked'");
    target.taskRegisterBtn = Utils.castView(view, R.id.hundredwelfare_task_register_btn, "field 'taskRegisterBtn'", Button.class);
    viewTaskRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hundredwelfare_task_invite_btn, "field 'taskInviteBtn' and method 'onViewClicked'");
    target.taskInviteBtn = Utils.castView(view, R.id.hundredwelfare_task_invite_btn, "field 'taskInviteBtn'", Button.class);
    viewTaskInviteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hundredwelfare_task_game_btn, "field 'taskGameBtn' and method 'onViewClicked'");
    target.taskGameBtn = Utils.castView(view, R.id.hundredwelfare_task_game_btn, "field 'taskGameBtn'", Button.class);
    viewTaskGameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskSignTv = Utils.findRequiredViewAsType(source, R.id.hundredwelfare_task_sign_tv, "field 'taskSignTv'", TextView.class);
    target.taskRegisterTv = Utils.findRequiredViewAsType(source, R.id.hundredwelfare_task_register_tv, "field 'taskRegisterTv'", TextView.class);
    target.taskInviteTv = Utils.findRequiredViewAsType(source, R.id.hundredwelfare_task_invite_tv, "field 'taskInviteTv'", TextView.class);
    target.taskGameTv = Utils.findRequiredViewAsType(source, R.id.hundredwelfare_task_game_tv, "field 'taskGameTv'", TextView.class);
  }

  /**
   * The null check turns a second call into an IllegalStateException rather than a silent no-op.
   * target is cleared first so that this object stops holding the activity, and then every field
   * is nulled.
   */
  @Override
  public void unbind() {
    HundredWelfareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pregressPb = null;
    target.awardOneTv = null;
    target.awardTwoTv = null;
    target.awardThreeLl = null;
    target.awardLl = null;
    target.taskSignBtn = null;
    target.taskRegisterBtn = null;
    target.taskInviteBtn = null;
    target.taskGameBtn = null;
    target.taskSignTv = null;
    target.taskRegisterTv = null;
    target.taskInviteTv = null;
    target.taskGameTv = null;

    // Listeners are removed through the saved views and not through the target's fields, because
    // those fields were nulled just above.
    viewAwardOneTv.setOnClickListener(null);
    viewAwardOneTv = null;
    viewAwardTwoTv.setOnClickListener(null);
    viewAwardTwoTv = null;
    viewAwardThreeLl.setOnClickListener(null);
    viewAwardThreeLl = null;
    viewTaskSignBtn.setOnClickListener(null);
    viewTaskSignBtn = null;
    viewTaskRegisterBtn.setOnClickListener(null);
    viewTaskRegisterBtn = null;
    viewTaskInviteBtn.setOnClickListener(null);
    viewTaskInviteBtn = null;
    viewTaskGameBtn.setOnClickListener(null);
    viewTaskGameBtn = null;
  }
}
