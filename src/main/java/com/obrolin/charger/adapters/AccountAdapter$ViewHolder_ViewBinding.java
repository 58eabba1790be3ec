/*
 * Binds the transaction row's balance TextView into an AccountAdapter.ViewHolder and clears it
 * again on unbind.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

/**
 * Fills the transaction row's field by id from view_item_account.
 */
public class AccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountAdapter.ViewHolder target;

  @UiThread
  public AccountAdapter$ViewHolder_ViewBinding(AccountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a TextView, naming the field in the
    // message.
    target.tv_balance_account = Utils.findRequiredViewAsType(source, R.id.tv_balance_account, "field 'tv_balance_account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail the check above.
    this.target = null;

    target.tv_balance_account = null;
  }
}
