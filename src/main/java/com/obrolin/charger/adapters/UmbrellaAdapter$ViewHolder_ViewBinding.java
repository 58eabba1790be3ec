/*
 * Attaches the four row sections of an UmbrellaAdapter.ViewHolder (time, order id, number and
 * address layouts) by resource id and nulls them again in unbind. Because unbind first clears the
 * target reference, a second call throws IllegalStateException.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class UmbrellaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UmbrellaAdapter.ViewHolder target;

  @UiThread
  public UmbrellaAdapter$ViewHolder_ViewBinding(UmbrellaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id; the quoted text names the field in that error.
    target.layout_time = Utils.findRequiredView(source, R.id.layout_time_umbrella, "field 'layout_time'");
    target.layout_orderId = Utils.findRequiredView(source, R.id.layout_orderId_umbrella, "field 'layout_orderId'");
    target.layout_number = Utils.findRequiredView(source, R.id.layout_number_umbrella, "field 'layout_number'");
    target.layout_address = Utils.findRequiredView(source, R.id.layout_address_umbrella, "field 'layout_address'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UmbrellaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_time = null;
    target.layout_orderId = null;
    target.layout_number = null;
    target.layout_address = null;
  }
}
