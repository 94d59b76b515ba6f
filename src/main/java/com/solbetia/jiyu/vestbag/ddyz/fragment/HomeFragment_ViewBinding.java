/*
 * Connects the views of a HomeFragment layout to that fragment's fields, sends clicks on six of
 * them to its onViewClicked method, and undoes all of this on request. The constructor looks up
 * each view under the given source view, casts it to the field's type and stores it on the
 * fragment. Clickable views are also kept in private fields here so unbind can detach their
 * listeners later. unbind must follow the constructor and may run only once; a second call throws.
 */
package com.solbetia.jiyu.vestbag.ddyz.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled in. unbind sets it to null, and that is how a repeated unbind
   * call is detected.
   */
  private HomeFragment target;

  /**
   * Each of the six View fields below holds one clickable view found by the constructor, so unbind
   * can clear its listener without looking the view up again.
   */
  private View view7f090209;

  private View view7f09020d;

  private View view7f09020c;

  private View view7f09020a;

  private View view7f090208;

  private View view7f09020b;

  /**
   * Required lookups throw when the id is missing under source or the view is not of the expected
   * class. A layout change that drops or retypes one of these views therefore fails here, while
   * binding, rather than on first use.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.fmhome_youlike_rv, "field 'homeRv'", RecyclerView.class);
    // The error description names both the field and the handler because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.fmhome_city_tv, "field 'fmhomeCityTv' and method 'onViewClicked'");
    target.fmhomeCityTv = Utils.castView(view, R.id.fmhome_city_tv, "field 'fmhomeCityTv'", TextView.class);
    view7f090209 = view;
    // Each listener passes the clicked view through unchanged, so onViewClicked has to tell the
    // six sources apart by view id. The debouncing base class drops a click that comes too soon
    // after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The search EditText is also wired as a click target, so a tap on it reaches onViewClicked
    // just as a tap on the text views does.
    view = Utils.findRequiredView(source, R.id.fmhome_search_et, "field 'fmhomeSearchEt' and method 'onViewClicked'");
    target.fmhomeSearchEt = Utils.castView(view, R.id.fmhome_search_et, "field 'fmhomeSearchEt'", EditText.class);
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler need only one typed lookup and are not kept in this class.
    target.fmhomeTopLl = Utils.findRequiredViewAsType(source, R.id.fmhome_top_ll, "field 'fmhomeTopLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fmhome_nearbyjob_tv, "field 'fmhomeNearbyjobTv' and method 'onViewClicked'");
    target.fmhomeNearbyjobTv = Utils.castView(view, R.id.fmhome_nearbyjob_tv, "field 'fmhomeNearbyjobTv'", TextView.class);
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fmhome_hiringjob_tv, "field 'fmhomeHiringjobTv' and method 'onViewClicked'");
    target.fmhomeHiringjobTv = Utils.castView(view, R.id.fmhome_hiringjob_tv, "field 'fmhomeHiringjobTv'", TextView.class);
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fmhome_brandhiring_tv, "field 'fmhomeBrandhiringTv' and method 'onViewClicked'");
    target.fmhomeBrandhiringTv = Utils.castView(view, R.id.fmhome_brandhiring_tv, "field 'fmhomeBrandhiringTv'", TextView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fmhome_jobconnect_tv, "field 'fmhomeJobconnectTv' and method 'onViewClicked'");
    target.fmhomeJobconnectTv = Utils.castView(view, R.id.fmhome_jobconnect_tv, "field 'fmhomeJobconnectTv'", TextView.class);
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The refresh layout is bound without a listener, so nothing in this class reacts to its
    // gestures.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fmhome_youlike_srfl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local first lets its fields be nulled through it after this.target
    // has already been cleared.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after unbinding.
    target.homeRv = null;
    target.fmhomeCityTv = null;
    target.fmhomeSearchEt = null;
    target.fmhomeTopLl = null;
    target.fmhomeNearbyjobTv = null;
    target.fmhomeHiringjobTv = null;
    target.fmhomeBrandhiringTv = null;
    target.fmhomeJobconnectTv = null;
    target.smartRefreshLayout = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, so the
    // views no longer reach the fragment through it.
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
