/*
 * Ties CubeOrderActivity to its layout. The two-argument constructor finds each required view
 * under the source view, stores it in the activity's fields, and attaches debounced listeners that
 * call decrease, increase, toPay, reload, toBack and errorPsw. Views that carry a listener are
 * also kept in this object's own fields, so unbind can detach them later. unbind clears the
 * activity's fields and those listeners, and it may run only once. Build the binding on the UI
 * thread after the activity's content is set.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.obrolin.charger.R;
import com.youth.banner.Banner;

/**
 * Binds CubeOrderActivity's fields and click methods against activity_cube_order. Each lookup
 * throws if its id is missing or the view has the wrong type.
 */
public class CubeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private CubeOrderActivity target;

  /**
   * This field and the five below hold the views that have click listeners, so unbind can remove
   * each listener. Each is set once in the constructor.
   */
  private View viewImgDecreaseQuantity;

  private View viewImgIncreaseQuantity;

  private View viewTvPayPrepay;

  private View viewBtnReload;

  private View viewBack;

  private View viewTvCancelDesktop;

  @UiThread
  public CubeOrderActivity_ViewBinding(CubeOrderActivity target) {
    // The decor view covers the whole window, so the search finds the content views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CubeOrderActivity_ViewBinding(final CubeOrderActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click method. The view is looked up once,
    // cast for the field, then kept and given its listener.
    View view;
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    // The field and id names differ here: tv_total is read from tv_total_prepay. Renaming the id
    // means changing this lookup, not the field.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total_prepay, "field 'tv_total'", TextView.class);
    // The message names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.img_decrease_quantity, "field 'img_decrease' and method 'decrease'");
    target.img_decrease = Utils.castView(view, R.id.img_decrease_quantity, "field 'img_decrease'", ImageView.class);
    viewImgDecreaseQuantity = view;
    // The listener is debounced, so a quick double tap calls decrease once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decrease();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_increase_quantity, "field 'img_increase' and method 'increase'");
    target.img_increase = Utils.castView(view, R.id.img_increase_quantity, "field 'img_increase'", ImageView.class);
    viewImgIncreaseQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increase();
      }
    });
    target.img_number = Utils.findRequiredViewAsType(source, R.id.img_number_prepay, "field 'img_number'", ImageView.class);
    target.img_total = Utils.findRequiredViewAsType(source, R.id.img_total_prepay, "field 'img_total'", ImageView.class);
    // Fields looked up without a type, such as rl_number, stay plain View, and no cast is checked.
    target.rl_number = Utils.findRequiredView(source, R.id.rl_number, "field 'rl_number'");
    target.layout_net_error = Utils.findRequiredView(source, R.id.layout_net_error, "field 'layout_net_error'");
    target.rl_hour_prepay = Utils.findRequiredViewAsType(source, R.id.rl_hour_prepay, "field 'rl_hour_prepay'", RelativeLayout.class);
    target.rl_total = Utils.findRequiredView(source, R.id.rl_total, "field 'rl_total'");
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    target.tv_psw_desktop = Utils.findRequiredViewAsType(source, R.id.tv_psw_desktop, "field 'tv_psw_desktop'", TextView.class);
    target.img_instruction_prepay = Utils.findRequiredViewAsType(source, R.id.img_instruction_prepay, "field 'img_instruction_prepay'", ImageView.class);
    target.tv_instruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction_prepay, "field 'tv_instruction'", TextView.class);
    target.llMonthCard = Utils.findRequiredViewAsType(source, R.id.ll_month_card, "field 'llMonthCard'", LinearLayout.class);
    // The layout must hold a PinEntryEditText at this id; a plain EditText fails the type check
    // and throws.
    target.txt_pin_psw = Utils.findRequiredViewAsType(source, R.id.txt_pin_psw, "field 'txt_pin_psw'", PinEntryEditText.class);
    target.rv_return = Utils.findRequiredView(source, R.id.rv_return, "field 'rv_return'");
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour_prepay, "field 'tv_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_prepay, "field 'tv_pay_prepay' and method 'toPay'");
    target.tv_pay_prepay = Utils.castView(view, R.id.tv_pay_prepay, "field 'tv_pay_prepay'", TextView.class);
    viewTvPayPrepay = view;
    // toPay is reached only through this listener, so it shares the debounce with the other
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    target.layout_psw_prepay = Utils.findRequiredView(source, R.id.layout_psw_prepay, "field 'layout_psw_prepay'");
    target.tv_get_psw = Utils.findRequiredView(source, R.id.tv_get_psw, "field 'tv_get_psw'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_prepay, "field 'banner'", Banner.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address_prepay, "field 'tv_address'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.img_prepay = Utils.findRequiredViewAsType(source, R.id.img_charger_prepay, "field 'img_prepay'", ImageView.class);
    target.img_fee = Utils.findRequiredViewAsType(source, R.id.img_fee_prepay, "field 'img_fee'", ImageView.class);
    target.tv_title_desktop = Utils.findRequiredViewAsType(source, R.id.tv_title_desktop, "field 'tv_title_desktop'", TextView.class);
    target.rv_address = Utils.findRequiredView(source, R.id.rv_address, "field 'rv_address'");
    target.tv_table_indicator = Utils.findRequiredViewAsType(source, R.id.tv_table_indicator, "field 'tv_table_indicator'", TextView.class);
    // These views have a click method but no field, so only the local reference is kept, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'reload'");
    viewBtnReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'toBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_desktop, "method 'errorPsw'");
    viewTvCancelDesktop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.errorPsw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the cleared check and the field resets all work on the
    // same reference.
    CubeOrderActivity target = this.target;
    // A second unbind throws here, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as cleared even if a later line
    // throws.
    this.target = null;

    // After this block, any code in the activity that reads these fields gets null.
    target.tv_quantity = null;
    target.tv_total = null;
    target.img_decrease = null;
    target.img_increase = null;
    target.img_number = null;
    target.img_total = null;
    target.rl_number = null;
    target.layout_net_error = null;
    target.rl_hour_prepay = null;
    target.rl_total = null;
    target.rlBalance = null;
    target.tv_psw_desktop = null;
    target.img_instruction_prepay = null;
    target.tv_instruction = null;
    target.llMonthCard = null;
    target.txt_pin_psw = null;
    target.rv_return = null;
    target.tv_hour = null;
    target.tv_pay_prepay = null;
    target.layout_psw_prepay = null;
    target.tv_get_psw = null;
    target.banner = null;
    target.tv_address = null;
    target.tv_balance = null;
    target.img_prepay = null;
    target.img_fee = null;
    target.tv_title_desktop = null;
    target.rv_address = null;
    target.tv_table_indicator = null;

    // Each anonymous listener holds target, so removing the listeners stops a view that lives on
    // from reaching the activity.
    viewImgDecreaseQuantity.setOnClickListener(null);
    viewImgDecreaseQuantity = null;
    viewImgIncreaseQuantity.setOnClickListener(null);
    viewImgIncreaseQuantity = null;
    viewTvPayPrepay.setOnClickListener(null);
    viewTvPayPrepay = null;
    viewBtnReload.setOnClickListener(null);
    viewBtnReload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvCancelDesktop.setOnClickListener(null);
    viewTvCancelDesktop = null;
  }
}
