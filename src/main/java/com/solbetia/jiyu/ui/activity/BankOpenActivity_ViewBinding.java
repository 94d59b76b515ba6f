/*
 * Connects BankOpenActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields. It also attaches debounced click listeners to the bank-name row,
 * the address row and the confirm button, each forwarding to onViewClicked. unbind reverses all of
 * this and may run only once per binding.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class BankOpenActivity_ViewBinding implements Unbinder {
  private BankOpenActivity target;

  private View banknameLlView;

  private View addressLlView;

  private View sureBtnView;

  public BankOpenActivity_ViewBinding(BankOpenActivity target) {
    // Uses the activity window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BankOpenActivity_ViewBinding(final BankOpenActivity target, View source) {
    this.target = target;

    View view;
    target.bankopenBanknameTv = Utils.findRequiredViewAsType(source, R.id.bankopen_bankname_tv, "field 'bankopenBanknameTv'", TextView.class);
    // findRequiredView fails with the quoted description if the id is absent, so layout ids and
    // fields must stay in step. The view is kept in banknameLlView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.bankopen_bankname_ll, "field 'bankopenBanknameLl' and method 'onViewClicked'");
    target.bankopenBanknameLl = Utils.castView(view, R.id.bankopen_bankname_ll, "field 'bankopenBanknameLl'", LinearLayout.class);
    banknameLlView = view;
    // DebouncingOnClickListener suppresses clicks that follow too closely, so a quick double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bankopenAddressTv = Utils.findRequiredViewAsType(source, R.id.bankopen_address_tv, "field 'bankopenAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankopen_address_ll, "field 'bankopenAddressLl' and method 'onViewClicked'");
    target.bankopenAddressLl = Utils.castView(view, R.id.bankopen_address_ll, "field 'bankopenAddressLl'", LinearLayout.class);
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bankopenSubbranchEt = Utils.findRequiredViewAsType(source, R.id.bankopen_subbranch_et, "field 'bankopenSubbranchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankopen_sure_btn, "field 'bankopenSureBtn' and method 'onViewClicked'");
    target.bankopenSureBtn = Utils.castView(view, R.id.bankopen_sure_btn, "field 'bankopenSureBtn'", Button.class);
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
    BankOpenActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankopenBanknameTv = null;
    target.bankopenBanknameLl = null;
    target.bankopenAddressTv = null;
    target.bankopenAddressLl = null;
    target.bankopenSubbranchEt = null;
    target.bankopenSureBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    banknameLlView.setOnClickListener(null);
    banknameLlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
