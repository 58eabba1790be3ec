/*
 * Connects an OrderAdapter.BrellaViewHolder to the four detail layouts of its row when
 * ButterKnife.bind runs in the holder's constructor, and clears those references in unbind.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class OrderAdapter$BrellaViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.BrellaViewHolder target;

  @UiThread
  public OrderAdapter$BrellaViewHolder_ViewBinding(OrderAdapter.BrellaViewHolder target, View source) {
    this.target = target;

    // These stay plain Views because each is a container; findRequiredView throws if its id is
    // missing from the inflated layout.
    target.layout_time = Utils.findRequiredView(source, R.id.layout_time_umbrella, "field 'layout_time'");
    target.layout_orderId = Utils.findRequiredView(source, R.id.layout_orderId_umbrella, "field 'layout_orderId'");
    target.layout_number = Utils.findRequiredView(source, R.id.layout_number_umbrella, "field 'layout_number'");
    target.layout_address = Utils.findRequiredView(source, R.id.layout_address_umbrella, "field 'layout_address'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.BrellaViewHolder target = this.target;
    // A second unbind fails here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_time = null;
    target.layout_orderId = null;
    target.layout_number = null;
    target.layout_address = null;
  }
}
