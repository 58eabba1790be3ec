/*
 * Connects WalletActivity's view fields and click handlers to its layout. The constructor looks up
 * each required id, and ButterKnife's Utils fails with a message that names the field or method
 * when an id is missing. It stores each view and attaches listeners that forward to toPayment,
 * toDeposit, toBack, toDetail, toTopup, refund and onLayoutProfile. unbind reverses this work.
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

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still live.
   */
  private WalletActivity target;

  /**
   * Each of these fields keeps a clicked view so that unbind can remove its listener. The payment
   * and deposit rows are both a field and a click target.
   */
  private View view7f0a0169;

  private View view7f0a0168;

  private View view7f0a00e7;

  private View view7f0a02a6;

  private View view7f0a031d;

  private View view7f0a02e5;

  private View view7f0a0178;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_balance_total = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'tv_balance_total'", TextView.class);
    // The payment row is both assigned to the activity and given its click listener, so it appears
    // in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.layout_my_payment, "field 'layout_my_payment' and method 'toPayment'");
    target.layout_my_payment = view;
    view7f0a0169 = view;
    // DebouncingOnClickListener wraps each handler so that a rapid repeat tap is ignored rather
    // than firing the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_deposit, "field 'layout_my_deposit' and method 'toDeposit'");
    target.layout_my_deposit = view;
    view7f0a0168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeposit();
      }
    });
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency_wallet, "field 'tv_currency'", TextView.class);
    target.v_line_wallet = Utils.findRequiredView(source, R.id.v_line_wallet, "field 'v_line_wallet'");
    target.img_toast_wallet = Utils.findRequiredViewAsType(source, R.id.img_toast_wallet, "field 'img_toast_wallet'", ImageView.class);
    target.tvMepromeToast = Utils.findRequiredViewAsType(source, R.id.tv_meprome_toast, "field 'tvMepromeToast'", TextView.class);
    target.tvReturnInstruction = Utils.findRequiredViewAsType(source, R.id.tv_return_instruction, "field 'tvReturnInstruction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_wallet, "method 'toBack'");
    view7f0a00e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_wallet, "method 'toDetail'");
    view7f0a02a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_up, "method 'toTopup'");
    view7f0a031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'refund'");
    view7f0a02e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_profile, "method 'onLayoutProfile'");
    view7f0a0178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutProfile();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so they must not be touched once
    // onDestroy has run.
    target.tv_balance_total = null;
    target.layout_my_payment = null;
    target.layout_my_deposit = null;
    target.tv_currency = null;
    target.v_line_wallet = null;
    target.img_toast_wallet = null;
    target.tvMepromeToast = null;
    target.tvReturnInstruction = null;

    // Removing the listener drops the view's reference to the activity, and the field is then
    // cleared.
    view7f0a0169.setOnClickListener(null);
    view7f0a0169 = null;
    view7f0a0168.setOnClickListener(null);
    view7f0a0168 = null;
    view7f0a00e7.setOnClickListener(null);
    view7f0a00e7 = null;
    view7f0a02a6.setOnClickListener(null);
    view7f0a02a6 = null;
    view7f0a031d.setOnClickListener(null);
    view7f0a031d = null;
    view7f0a02e5.setOnClickListener(null);
    view7f0a02e5 = null;
    view7f0a0178.setOnClickListener(null);
    view7f0a0178 = null;
  }
}
