/*
 * Connects a DepositActivity to its views. The constructor looks up thirteen views into the
 * activity's fields. It then attaches debounced click listeners to five other views, which call
 * toBack, toPay, toClose, toAdd and toPayDeposit. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root. unbind reverses all of
 * this once, clearing every field and listener, and a second call throws.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is also how a repeated
   * unbind is detected.
   */
  private DepositActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners later.
   */
  private View view2131362008;

  private View view2131362519;

  private View view2131362033;

  private View view2131362204;

  private View view2131362520;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field if the id is absent or the
    // view is not of the given class. A layout change therefore fails here rather than as a later
    // null.
    target.tv_balance_total = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'tv_balance_total'", TextView.class);
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency_deposit, "field 'tv_currency'", TextView.class);
    target.img_toast = Utils.findRequiredViewAsType(source, R.id.img_toast_deposit, "field 'img_toast'", ImageView.class);
    target.img_sign = Utils.findRequiredViewAsType(source, R.id.img_sign_deposit, "field 'img_sign'", ImageView.class);
    target.img_pay = Utils.findRequiredViewAsType(source, R.id.img_pay_deposit, "field 'img_pay'", ImageView.class);
    target.img_charge = Utils.findRequiredViewAsType(source, R.id.img_charge_deposit, "field 'img_charge'", ImageView.class);
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card_pop_window, "field 'img_card'", ImageView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail_pop_window, "field 'tv_detail'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change_pop_window, "field 'tv_change'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount_pop_window, "field 'tv_amount'", TextView.class);
    // These two lookups are untyped: the fields take whatever view carries the id, with no class
    // check, though a missing id still throws.
    target.tv_charge_process = Utils.findRequiredView(source, R.id.tv_charge_process, "field 'tv_charge_process'");
    target.tv_sign_process = Utils.findRequiredView(source, R.id.tv_sign_process, "field 'tv_sign_process'");
    view2131362008 = Utils.findRequiredView(source, R.id.img_back_deposit, "method 'toBack'");
    // The debouncing listener drops a further click that arrives before the main loop has run
    // again after the first, so a quick double tap reaches the handler once.
    view2131362008.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured target parameter, not the field, so clicks keep reaching the
        // activity until unbind removes the listener.
        target.toBack();
      }
    });
    view2131362519 = Utils.findRequiredView(source, R.id.tv_pay_deposit, "method 'toPay'");
    view2131362519.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    view2131362033 = Utils.findRequiredView(source, R.id.img_close_pop_window, "method 'toClose'");
    view2131362033.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    view2131362204 = Utils.findRequiredView(source, R.id.ll_add_pop_window, "method 'toAdd'");
    view2131362204.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAdd();
      }
    });
    view2131362520 = Utils.findRequiredView(source, R.id.tv_pay_pop_window, "method 'toPayDeposit'");
    view2131362520.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPayDeposit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second unbind fails fast here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not held past destruction.
    target.tv_balance_total = null;
    target.tv_currency = null;
    target.img_toast = null;
    target.img_sign = null;
    target.img_pay = null;
    target.img_charge = null;
    target.sliding_layout = null;
    target.img_card = null;
    target.tv_detail = null;
    target.tv_change = null;
    target.tv_amount = null;
    target.tv_charge_process = null;
    target.tv_sign_process = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362519.setOnClickListener(null);
    view2131362519 = null;
    view2131362033.setOnClickListener(null);
    view2131362033 = null;
    view2131362204.setOnClickListener(null);
    view2131362204 = null;
    view2131362520.setOnClickListener(null);
    view2131362520 = null;
  }
}
