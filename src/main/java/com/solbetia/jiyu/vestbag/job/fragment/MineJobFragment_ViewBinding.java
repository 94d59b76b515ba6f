/*
 * Looks up eight required views in the fragment's inflated layout, casts them into the fragment's
 * fields, and wires seven of them to the fragment's single onViewClicked handler through Butter
 * Knife debounced click listeners. The constructor does all the binding at once, and unbind must
 * then be called exactly once to clear the fragment's fields and detach the listeners. Only the
 * clickable views are kept in this object's own fields, because unbind needs them to remove their
 * listeners.
 */
package com.solbetia.jiyu.vestbag.job.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.sigmob.sdk.base.views.CircleImageView;

public class MineJobFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks bindings that are already
   * released.
   */
  private MineJobFragment target;

  /**
   * Each of these is assigned once in the constructor and read only by unbind, which removes its
   * listener and nulls it.
   */
  private View headIvView;
  private View usernameTvView;
  private View ziliaoIvView;
  private View lookrecordRlView;
  private View feedbackRlView;
  private View aboutusRlView;
  private View settingRlView;

  public MineJobFragment_ViewBinding(final MineJobFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an exception whose message includes the
    // description string, so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.minejob_head_iv, "field 'minejobHeadIv' and method 'onViewClicked'");
    target.minejobHeadIv = Utils.castView(view, R.id.minejob_head_iv, "field 'minejobHeadIv'", CircleImageView.class);
    headIvView = view;
    // The debouncing listener ignores further taps until the first one has been handled, so a
    // quick double tap reaches onViewClicked once. All seven listeners pass the tapped view along,
    // so the fragment must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.minejob_username_tv, "field 'minejobUsernameTv' and method 'onViewClicked'");
    target.minejobUsernameTv = Utils.castView(view, R.id.minejob_username_tv, "field 'minejobUsernameTv'", TextView.class);
    usernameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view gets no click listener, so it is not stored here and unbind only clears the
    // fragment's field.
    target.minejobQuickTv = Utils.findRequiredViewAsType(source, R.id.minejob_quick_tv, "field 'minejobQuickTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minejob_ziliao_iv, "field 'minejobZiliaoIv' and method 'onViewClicked'");
    target.minejobZiliaoIv = Utils.castView(view, R.id.minejob_ziliao_iv, "field 'minejobZiliaoIv'", ImageView.class);
    ziliaoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.minejob_lookrecord_rl, "field 'minejobLookrecordRl' and method 'onViewClicked'");
    target.minejobLookrecordRl = Utils.castView(view, R.id.minejob_lookrecord_rl, "field 'minejobLookrecordRl'", RelativeLayout.class);
    lookrecordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.minejob_feedback_rl, "field 'minejobFeedbackRl' and method 'onViewClicked'");
    target.minejobFeedbackRl = Utils.castView(view, R.id.minejob_feedback_rl, "field 'minejobFeedbackRl'", RelativeLayout.class);
    feedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.minejob_aboutus_rl, "field 'minejobAboutusRl' and method 'onViewClicked'");
    target.minejobAboutusRl = Utils.castView(view, R.id.minejob_aboutus_rl, "field 'minejobAboutusRl'", RelativeLayout.class);
    aboutusRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.minejob_setting_rl, "field 'minejobSettingRl' and method 'onViewClicked'");
    target.minejobSettingRl = Utils.castView(view, R.id.minejob_setting_rl, "field 'minejobSettingRl'", RelativeLayout.class);
    settingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineJobFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minejobHeadIv = null;
    target.minejobUsernameTv = null;
    target.minejobQuickTv = null;
    target.minejobZiliaoIv = null;
    target.minejobLookrecordRl = null;
    target.minejobFeedbackRl = null;
    target.minejobAboutusRl = null;
    target.minejobSettingRl = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable after unbind.
    headIvView.setOnClickListener(null);
    headIvView = null;
    usernameTvView.setOnClickListener(null);
    usernameTvView = null;
    ziliaoIvView.setOnClickListener(null);
    ziliaoIvView = null;
    lookrecordRlView.setOnClickListener(null);
    lookrecordRlView = null;
    feedbackRlView.setOnClickListener(null);
    feedbackRlView = null;
    aboutusRlView.setOnClickListener(null);
    aboutusRlView = null;
    settingRlView.setOnClickListener(null);
    settingRlView = null;
  }
}
