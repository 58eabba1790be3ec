/*
 * ButterKnife binding for PaymentActivity. The constructor finds the card RecyclerView and the
 * back image under a root view. It writes the list into the activity and gives the back image a
 * debounced listener that calls toBack. unbind reverses both.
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

/**
 * Binds the card list and the back handler.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View viewImgBackPayment;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The root is the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_payment is missing or is not a RecyclerView.
    target.rv_payment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rv_payment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back_payment, "method 'toBack'");
    viewImgBackPayment = view;
    // Debounced, so a quick double tap on back calls toBack once.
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
    PaymentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_payment = null;

    viewImgBackPayment.setOnClickListener(null);
    viewImgBackPayment = null;
  }
}
