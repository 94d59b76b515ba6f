/*
 * Connects the views of a MineFragment layout to its fourteen fields, sends clicks on eight of
 * them to onViewClicked, and reverses both in unbind. The constructor resolves every view under
 * the source view, casts it to the field's class and assigns it to the fragment. For each
 * clickable view it also installs a listener and keeps the view in a private field, and unbind
 * later uses those fields to remove the listeners. unbind works only once per binding; a later
 * call throws.
 */
package com.solbetia.jiyu.vestbag.ddyz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled in. Clearing it in unbind marks the binding as finished.
   */
  private MineFragment target;

  /**
   * Each of the eight View fields below keeps one clickable view so unbind can detach its
   * listener; they match the eight ids in the fragment's OnClick list.
   */
  private View view7f09021c;

  private View view7f09021a;

  private View view7f09021d;

  private View view7f090220;

  private View view7f09021b;

  private View view7f090219;

  private View view7f090224;

  private View view7f090225;

  /**
   * Missing ids or views of the wrong class throw here, so every annotated field must have a
   * matching view in the layout that source comes from.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped first and then cast. The plain View is kept for the
    // listener, while the typed value goes to the fragment field.
    view = Utils.findRequiredView(source, R.id.fmmine_head_iv, "field 'fmmineHeadIv' and method 'onViewClicked'");
    target.fmmineHeadIv = Utils.castView(view, R.id.fmmine_head_iv, "field 'fmmineHeadIv'", ImageView.class);
    view7f09021c = view;
    // Every listener forwards the clicked view unchanged, so onViewClicked picks its action from
    // the view id. The debouncing base class ignores a click that follows an earlier one too
    // closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are looked up typed in one step and are not stored here,
    // because unbind has no listener to remove from them.
    target.fmmineNameTv = Utils.findRequiredViewAsType(source, R.id.fmmine_name_tv, "field 'fmmineNameTv'", TextView.class);
    target.fmmineSignTv = Utils.findRequiredViewAsType(source, R.id.fmmine_sign_tv, "field 'fmmineSignTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fmmine_edit_iv, "field 'fmmineEditIv' and method 'onViewClicked'");
    target.fmmineEditIv = Utils.castView(view, R.id.fmmine_edit_iv, "field 'fmmineEditIv'", ImageView.class);
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The interview and offer counters and their containers are bound as plain fields with no
    // click wiring.
    target.fmmineInterviewnumTv = Utils.findRequiredViewAsType(source, R.id.fmmine_interviewnum_tv, "field 'fmmineInterviewnumTv'", TextView.class);
    target.fmmineInterviewLl = Utils.findRequiredViewAsType(source, R.id.fmmine_interview_ll, "field 'fmmineInterviewLl'", LinearLayout.class);
    target.fmmineOffernumTv = Utils.findRequiredViewAsType(source, R.id.fmmine_offernum_tv, "field 'fmmineOffernumTv'", TextView.class);
    target.fmmineOfferLl = Utils.findRequiredViewAsType(source, R.id.fmmine_offer_ll, "field 'fmmineOfferLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fmmine_info_tv, "field 'fmmineInfoTv' and method 'onViewClicked'");
    target.fmmineInfoTv = Utils.castView(view, R.id.fmmine_info_tv, "field 'fmmineInfoTv'", TextView.class);
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fmmine_kefu_tv, "field 'fmmineKefuTv' and method 'onViewClicked'");
    target.fmmineKefuTv = Utils.castView(view, R.id.fmmine_kefu_tv, "field 'fmmineKefuTv'", TextView.class);
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fmmine_feedback_tv, "field 'fmmineFeedbackTv' and method 'onViewClicked'");
    target.fmmineFeedbackTv = Utils.castView(view, R.id.fmmine_feedback_tv, "field 'fmmineFeedbackTv'", TextView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The agreement and privacy entries share the same handler. The fragment tells them apart only
    // by id and opens a different web page for each.
    view = Utils.findRequiredView(source, R.id.fmmine_agreement_tv, "field 'fmmineAgreementTv' and method 'onViewClicked'");
    target.fmmineAgreementTv = Utils.castView(view, R.id.fmmine_agreement_tv, "field 'fmmineAgreementTv'", TextView.class);
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fmmine_privacy_tv, "field 'fmminePrivacyTv' and method 'onViewClicked'");
    target.fmminePrivacyTv = Utils.castView(view, R.id.fmmine_privacy_tv, "field 'fmminePrivacyTv'", TextView.class);
    view7f090224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fmmine_setting_tv, "field 'fmmineSettingTv' and method 'onViewClicked'");
    target.fmmineSettingTv = Utils.castView(view, R.id.fmmine_setting_tv, "field 'fmmineSettingTv'", TextView.class);
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears what the constructor set up, in two passes: first the fragment's fields, then the
   * listeners on the views kept here.
   */
  @Override
  public void unbind() {
    // Reading the target into a local lets the field be cleared first while the fragment stays
    // reachable for nulling its fields.
    MineFragment target = this.target;
    // A second call finds target already null and throws, so a double unbind shows up instead of
    // silently touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen bound fields are nulled, including those without listeners, so the fragment
    // holds no view from this layout afterwards.
    target.fmmineHeadIv = null;
    target.fmmineNameTv = null;
    target.fmmineSignTv = null;
    target.fmmineEditIv = null;
    target.fmmineInterviewnumTv = null;
    target.fmmineInterviewLl = null;
    target.fmmineOffernumTv = null;
    target.fmmineOfferLl = null;
    target.fmmineInfoTv = null;
    target.fmmineKefuTv = null;
    target.fmmineFeedbackTv = null;
    target.fmmineAgreementTv = null;
    target.fmminePrivacyTv = null;
    target.fmmineSettingTv = null;

    // Setting each listener to null drops the anonymous listener that captures the fragment, and
    // nulling the field then releases the view from this binding.
    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f090224.setOnClickListener(null);
    view7f090224 = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
