/*
 * Connects an OrderAdapter.ChargeViewHolder to the views of a charge order row: the year label,
 * four detail layouts, the single-day and two-date blocks, and their text views. ButterKnife.bind
 * in the holder's constructor creates it. unbind drops every reference so the row views can be
 * released.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class OrderAdapter$ChargeViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ChargeViewHolder target;

  @UiThread
  public OrderAdapter$ChargeViewHolder_ViewBinding(OrderAdapter.ChargeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to TextView and throws when the id is missing or the view has
    // another class.
    target.tv_year_order = Utils.findRequiredViewAsType(source, R.id.tv_year_order, "field 'tv_year_order'", TextView.class);
    // The detail layouts are kept as plain Views; OrderAdapter finds the tv_order_item inside each
    // one when it writes text.
    target.layout_time = Utils.findRequiredView(source, R.id.layout_time, "field 'layout_time'");
    target.layout_charge_id = Utils.findRequiredView(source, R.id.layout_charge_id, "field 'layout_charge_id'");
    target.layout_charge_duration = Utils.findRequiredView(source, R.id.layout_charge_duration, "field 'layout_charge_duration'");
    target.layout_charge_fee = Utils.findRequiredView(source, R.id.layout_charge_fee, "field 'layout_charge_fee'");
    // layout_single and layout_double are alternatives: OrderAdapter shows exactly one of them per
    // row.
    target.layout_single = Utils.findRequiredView(source, R.id.layout_single, "field 'layout_single'");
    target.layout_double = Utils.findRequiredView(source, R.id.layout_double, "field 'layout_double'");
    target.tv_day_single = Utils.findRequiredViewAsType(source, R.id.tv_day_single, "field 'tv_day_single'", TextView.class);
    target.tv_month_single = Utils.findRequiredViewAsType(source, R.id.tv_month_single, "field 'tv_month_single'", TextView.class);
    target.tv_start_double = Utils.findRequiredViewAsType(source, R.id.tv_start_double, "field 'tv_start_double'", TextView.class);
    target.tv_end_double = Utils.findRequiredViewAsType(source, R.id.tv_end_double, "field 'tv_end_double'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ChargeViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_year_order = null;
    target.layout_time = null;
    target.layout_charge_id = null;
    target.layout_charge_duration = null;
    target.layout_charge_fee = null;
    target.layout_single = null;
    target.layout_double = null;
    target.tv_day_single = null;
    target.tv_month_single = null;
    target.tv_start_double = null;
    target.tv_end_double = null;
  }
}
