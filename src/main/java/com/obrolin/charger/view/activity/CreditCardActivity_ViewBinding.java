/*
 * Connects CreditCardActivity's @BindView fields and @OnClick methods to views in the inflated
 * layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up the three container layouts and the add button, and wires
 * the add button to addPayment and the back image to toBack. The two click views are kept so
 * unbind can detach their listeners.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class CreditCardActivity_ViewBinding implements Unbinder {
  private CreditCardActivity target;

  private View tvAddPaymentClickView;
  private View imgBackClickView;

  @UiThread
  public CreditCardActivity_ViewBinding(CreditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardActivity_ViewBinding(final CreditCardActivity target, View source) {
    this.target = target;

    View view;
    target.layout_number_credit = Utils.findRequiredView(source, R.id.layout_number_credit, "field 'layout_number_credit'");
    target.layout_expire_credit = Utils.findRequiredView(source, R.id.layout_expire_credit, "field 'layout_expire_credit'");
    target.layout_name_credit = Utils.findRequiredView(source, R.id.layout_name_credit, "field 'layout_name_credit'");
    // One lookup serves both the tv_add_payment field and the addPayment click target.
    view = Utils.findRequiredView(source, R.id.tv_add_payment, "field 'tv_add_payment' and method 'addPayment'");
    target.tv_add_payment = view;
    tvAddPaymentClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap does not
    // call addPayment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_credit, "method 'toBack'");
    imgBackClickView = view;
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
    CreditCardActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_number_credit = null;
    target.layout_expire_credit = null;
    target.layout_name_credit = null;
    target.tv_add_payment = null;

    // Removing the listeners stops the views from reaching the activity through their click
    // callbacks once it is destroyed.
    tvAddPaymentClickView.setOnClickListener(null);
    tvAddPaymentClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
