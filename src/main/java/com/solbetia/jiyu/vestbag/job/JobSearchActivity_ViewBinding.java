/*
 * Connects JobSearchActivity's back icon, search box, search button and result list to the layout,
 * and routes both clicks through debouncing listeners to onViewClicked. Only the two clickable
 * views are kept, so that unbind can clear their listeners after nulling the activity's fields. A
 * second unbind throws.
 */
package com.solbetia.jiyu.vestbag.job;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class JobSearchActivity_ViewBinding implements Unbinder {
  private JobSearchActivity target;

  private View ivLeftView;
  private View searchView;

  /**
   * Binds against the decor view, so the content view must already be set on the activity.
   */
  public JobSearchActivity_ViewBinding(JobSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobSearchActivity_ViewBinding(final JobSearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing from the tree or the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jobsearchInputEt = Utils.findRequiredViewAsType(source, R.id.jobsearch_input_et, "field 'jobsearchInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.jobsearch_search_tv, "field 'jobsearchSearchTv' and method 'onViewClicked'");
    target.jobsearchSearchTv = Utils.castView(view, R.id.jobsearch_search_tv, "field 'jobsearchSearchTv'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound only as a field with no click wiring here; item clicks are set up on the
    // adapter inside the activity.
    target.jobsearchRv = Utils.findRequiredViewAsType(source, R.id.jobsearch_rv, "field 'jobsearchRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JobSearchActivity target = this.target;
    // Clearing target first makes repeated unbinding throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.jobsearchInputEt = null;
    target.jobsearchSearchTv = null;
    target.jobsearchRv = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
