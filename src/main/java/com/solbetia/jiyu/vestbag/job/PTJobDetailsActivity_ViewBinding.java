/*
 * Looks up each of the activity's views by id under one root view and assigns it to the matching
 * field on PTJobDetailsActivity. It also sends clicks on the phone text view to onViewClicked
 * through a debouncing listener. unbind() reverses this: it nulls every assigned field and removes
 * that click listener, and it may run only once per binding.
 */
package com.solbetia.jiyu.vestbag.job;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

/**
 * Binds PTJobDetailsActivity's views by id and routes their clicks; unbind clears them again.
 */
public class PTJobDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which checks it to refuse a second call.
   */
  private PTJobDetailsActivity target;

  /**
   * Kept apart from target.phoneTv so unbind can still detach the listener after that field has
   * been nulled.
   */
  private View viewPtjobdetailsPhoneTv;

  @UiThread
  public PTJobDetailsActivity_ViewBinding(PTJobDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTJobDetailsActivity_ViewBinding(final PTJobDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.ptjobdetails_banner_iv, "field 'bannerIv'", ImageView.class);
    target.jobnameTv = Utils.findRequiredViewAsType(source, R.id.ptjobdetails_jobname_tv, "field 'jobnameTv'", TextView.class);
    target.jobtimeTv = Utils.findRequiredViewAsType(source, R.id.ptjobdetails_jobtime_tv, "field 'jobtimeTv'", TextView.class);
    target.jobpriceTv = Utils.findRequiredViewAsType(source, R.id.ptjobdetails_jobprice_tv, "field 'jobpriceTv'", TextView.class);
    // Fetched as a plain View first because it serves both as the phoneTv field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ptjobdetails_phone_tv, "field 'phoneTv' and method 'onViewClicked'");
    target.phoneTv = Utils.castView(view, R.id.ptjobdetails_phone_tv, "field 'phoneTv'", TextView.class);
    viewPtjobdetailsPhoneTv = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.jobcontentLl = Utils.findRequiredViewAsType(source, R.id.ptjobdetails_jobcontent_ll, "field 'jobcontentLl'", LinearLayout.class);
    target.jobcontentTv = Utils.findRequiredViewAsType(source, R.id.ptjobdetails_jobcontent_tv, "field 'jobcontentTv'", TextView.class);
    target.jobresponseLl = Utils.findRequiredViewAsType(source, R.id.ptjobdetails_jobresponse_ll, "field 'jobresponseLl'", LinearLayout.class);
    target.jobresponseTv = Utils.findRequiredViewAsType(source, R.id.ptjobdetails_jobresponse_tv, "field 'jobresponseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTJobDetailsActivity target = this.target;
    // A second unbind() throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIv = null;
    target.jobnameTv = null;
    target.jobtimeTv = null;
    target.jobpriceTv = null;
    target.phoneTv = null;
    target.jobcontentLl = null;
    target.jobcontentTv = null;
    target.jobresponseLl = null;
    target.jobresponseTv = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    viewPtjobdetailsPhoneTv.setOnClickListener(null);
    viewPtjobdetailsPhoneTv = null;
  }
}
