/*
 * Wires an AccountActivity to its layout. It looks up the account RecyclerView and the network
 * error layout into the activity's fields. It also attaches debounced click listeners that call
 * reload on the reload text and toBack on the back image. Both clickable views are kept in fields
 * so unbind can detach their listeners. unbind works once, because it clears the target first and
 * a second call throws IllegalStateException.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View view2131362534;

  private View view2131362003;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from source and names the field or method in
    // the message, so a layout lacking any of these views fails here rather than later.
    target.rv_account = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rv_account'", RecyclerView.class);
    target.layout_net_error = Utils.findRequiredView(source, R.id.layout_net_error, "field 'layout_net_error'");
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'reload'");
    view2131362534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_account, "method 'toBack'");
    view2131362003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_account = null;
    target.layout_net_error = null;

    view2131362534.setOnClickListener(null);
    view2131362534 = null;
    view2131362003.setOnClickListener(null);
    view2131362003 = null;
  }
}
