/*
 * Connects BankSelectActivity to its layout. The constructor finds the recycler view, the add row,
 * two hint texts and the confirm button by id and stores them in the activity's fields. Debounced
 * click listeners go only on the add row and the confirm button, both forwarding to onViewClicked.
 * unbind clears all five fields and both listeners, and throws if called a second time.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class BankSelectActivity_ViewBinding implements Unbinder {
  private BankSelectActivity target;

  private View addLlView;

  private View sureBtnView;

  public BankSelectActivity_ViewBinding(BankSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankSelectActivity_ViewBinding(final BankSelectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when the layout lacks the id.
    target.bankselectRv = Utils.findRequiredViewAsType(source, R.id.bankselect_rv, "field 'bankselectRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bankselect_add_ll, "field 'bankselectAddLl' and method 'onViewClicked'");
    target.bankselectAddLl = Utils.castView(view, R.id.bankselect_add_ll, "field 'bankselectAddLl'", LinearLayout.class);
    addLlView = view;
    // Both listeners call the same handler, which has to tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bankselectSpecialhintTv = Utils.findRequiredViewAsType(source, R.id.bankselect_specialhint_tv, "field 'bankselectSpecialhintTv'", TextView.class);
    // The field name bankhintTv differs from its id bankselect_bankhint_tv, so renaming either
    // side means updating this lookup.
    target.bankhintTv = Utils.findRequiredViewAsType(source, R.id.bankselect_bankhint_tv, "field 'bankhintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankselect_sure_btn, "field 'bankselectSureBtn' and method 'onViewClicked'");
    target.bankselectSureBtn = Utils.castView(view, R.id.bankselect_sure_btn, "field 'bankselectSureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BankSelectActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankselectRv = null;
    target.bankselectAddLl = null;
    target.bankselectSpecialhintTv = null;
    target.bankhintTv = null;
    target.bankselectSureBtn = null;

    addLlView.setOnClickListener(null);
    addLlView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
