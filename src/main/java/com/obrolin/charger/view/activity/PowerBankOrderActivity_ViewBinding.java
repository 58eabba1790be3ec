/*
 * Binds PowerBankOrderActivity's fields to views in its layout and routes six clickable views to
 * its click methods. Both constructors find every view up front and fail if any is missing, so the
 * target's fields are all set once construction returns. unbind reverses this work: it nulls the
 * target's fields, detaches every listener it attached, and can run only once. Views that carry a
 * listener are also kept in this object's own fields, because unbind needs them even where the
 * activity has no field for the view.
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

public class PowerBankOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and click calls; unbind sets this to null, and that is how a
   * repeated unbind is detected.
   */
  private PowerBankOrderActivity target;

  /**
   * Clickable views are held here as well as on the target because unbind must remove their
   * listeners, and three of them (reload, back, password error) have no field on the target at
   * all.
   */
  private View tvPayPrepayView;

  private View tvGetPswView;

  private View llMonthCardView;

  private View tvReloadView;

  private View imgBackPrepayView;

  private View tvPswErrorPrepayView;

  @UiThread
  public PowerBankOrderActivity_ViewBinding(PowerBankOrderActivity target) {
    // Uses the window's decor view as the search root, so this form finds the views only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerBankOrderActivity_ViewBinding(final PowerBankOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class; the quoted text names the field in that error so the failure points at the right
    // member.
    target.img_prepay = Utils.findRequiredViewAsType(source, R.id.img_charger_prepay, "field 'img_prepay'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address_prepay, "field 'tv_address'", TextView.class);
    target.img_fee = Utils.findRequiredViewAsType(source, R.id.img_fee_prepay, "field 'img_fee'", ImageView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour_prepay, "field 'tv_hour'", TextView.class);
    target.layout_net_error = Utils.findRequiredView(source, R.id.layout_net_error, "field 'layout_net_error'");
    // One lookup serves both the typed field and the click listener; the description names the
    // field and toPay so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_pay_prepay, "field 'tv_pay_prepay' and method 'toPay'");
    target.tv_pay_prepay = Utils.castView(view, R.id.tv_pay_prepay, "field 'tv_pay_prepay'", TextView.class);
    tvPayPrepayView = view;
    // The debouncing listener drops taps that arrive before its re-enable post runs on the main
    // thread, so a quick double tap calls toPay once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    target.rl_hour_prepay = Utils.findRequiredViewAsType(source, R.id.rl_hour_prepay, "field 'rl_hour_prepay'", RelativeLayout.class);
    target.layout_psw_prepay = Utils.findRequiredView(source, R.id.layout_psw_prepay, "field 'layout_psw_prepay'");
    target.rv_address = Utils.findRequiredView(source, R.id.rv_address, "field 'rv_address'");
    target.tv_title_desktop = Utils.findRequiredViewAsType(source, R.id.tv_title_desktop, "field 'tv_title_desktop'", TextView.class);
    target.tv_psw_desktop = Utils.findRequiredViewAsType(source, R.id.tv_psw_desktop, "field 'tv_psw_desktop'", TextView.class);
    target.img_instruction_prepay = Utils.findRequiredViewAsType(source, R.id.img_instruction_prepay, "field 'img_instruction_prepay'", ImageView.class);
    target.txt_pin_psw = Utils.findRequiredViewAsType(source, R.id.txt_pin_psw, "field 'txt_pin_psw'", PinEntryEditText.class);
    target.rv_return = Utils.findRequiredView(source, R.id.rv_return, "field 'rv_return'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_prepay, "field 'banner'", Banner.class);
    target.tv_table_indicator = Utils.findRequiredViewAsType(source, R.id.tv_table_indicator, "field 'tv_table_indicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_psw, "field 'tv_get_psw' and method 'toGetPsw'");
    // tv_get_psw is assigned as a plain View, so unlike tv_pay_prepay no cast is needed.
    target.tv_get_psw = view;
    tvGetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGetPsw();
      }
    });
    target.tv_instruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction_prepay, "field 'tv_instruction'", TextView.class);
    target.rl_number = Utils.findRequiredView(source, R.id.rl_number, "field 'rl_number'");
    target.img_number = Utils.findRequiredViewAsType(source, R.id.img_number_prepay, "field 'img_number'", ImageView.class);
    target.img_decrease = Utils.findRequiredViewAsType(source, R.id.img_decrease_quantity, "field 'img_decrease'", ImageView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.img_increase = Utils.findRequiredViewAsType(source, R.id.img_increase_quantity, "field 'img_increase'", ImageView.class);
    target.rl_total = Utils.findRequiredView(source, R.id.rl_total, "field 'rl_total'");
    target.img_total = Utils.findRequiredViewAsType(source, R.id.img_total_prepay, "field 'img_total'", ImageView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total_prepay, "field 'tv_total'", TextView.class);
    // llMonthCard gets the same lookup as tv_pay_prepay, but the cast target here is LinearLayout,
    // so the layout must declare this id as that class or one of its subclasses.
    view = Utils.findRequiredView(source, R.id.ll_month_card, "field 'llMonthCard' and method 'monthCard'");
    target.llMonthCard = Utils.castView(view, R.id.ll_month_card, "field 'llMonthCard'", LinearLayout.class);
    llMonthCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthCard();
      }
    });
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tvMonthValue = Utils.findRequiredViewAsType(source, R.id.tv_month_value, "field 'tvMonthValue'", TextView.class);
    target.tvMonthMaxDay = Utils.findRequiredViewAsType(source, R.id.tv_month_max_day, "field 'tvMonthMaxDay'", TextView.class);
    // Only a listener is bound for tv_reload; the local field is the only reference through which
    // unbind can later detach it.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'reload'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_prepay, "method 'toBack'");
    imgBackPrepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psw_error_prepay, "method 'errorPsw'");
    tvPswErrorPrepayView = view;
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
    PowerBankOrderActivity target = this.target;
    // Reading and then nulling target before any other clearing makes a second unbind throw at
    // once, instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to these views after
    // unbinding, and later access to them fails fast as a null reference.
    target.img_prepay = null;
    target.tv_address = null;
    target.img_fee = null;
    target.tv_hour = null;
    target.layout_net_error = null;
    target.tv_pay_prepay = null;
    target.rl_hour_prepay = null;
    target.layout_psw_prepay = null;
    target.rv_address = null;
    target.tv_title_desktop = null;
    target.tv_psw_desktop = null;
    target.img_instruction_prepay = null;
    target.txt_pin_psw = null;
    target.rv_return = null;
    target.banner = null;
    target.tv_table_indicator = null;
    target.tv_get_psw = null;
    target.tv_instruction = null;
    target.rl_number = null;
    target.img_number = null;
    target.img_decrease = null;
    target.tv_quantity = null;
    target.img_increase = null;
    target.rl_total = null;
    target.img_total = null;
    target.tv_total = null;
    target.llMonthCard = null;
    target.rlBalance = null;
    target.tv_balance = null;
    target.tvMonthValue = null;
    target.tvMonthMaxDay = null;

    // Each listener is an anonymous class that captures the activity, so removing it stops these
    // views from keeping the activity reachable.
    tvPayPrepayView.setOnClickListener(null);
    tvPayPrepayView = null;
    tvGetPswView.setOnClickListener(null);
    tvGetPswView = null;
    llMonthCardView.setOnClickListener(null);
    llMonthCardView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    imgBackPrepayView.setOnClickListener(null);
    imgBackPrepayView = null;
    tvPswErrorPrepayView.setOnClickListener(null);
    tvPswErrorPrepayView = null;
  }
}
