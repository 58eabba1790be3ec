/*
 * Connects BuyMembershipActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's matching field. It also attaches click listeners that forward to
 * toBack, toTopUp, toClose, toAdd and toPayDeposit. unbind reverses all of this once: it nulls the
 * activity's view fields, removes each listener and drops the activity reference, and calling it
 * again throws. The activity gets this object as the Unbinder from ButterKnife.bind and calls
 * unbind in onDestroy.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class BuyMembershipActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private BuyMembershipActivity target;

  /**
   * Each of these view fields keeps one clicked view so unbind can remove its listener later.
   */
  private View view2131362022;

  private View view2131362589;

  private View view2131362033;

  private View view2131362204;

  private View view2131362520;

  @UiThread
  public BuyMembershipActivity_ViewBinding(BuyMembershipActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMembershipActivity_ViewBinding(final BuyMembershipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field in the quoted text.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance_topup, "field 'tv_balance'", TextView.class);
    target.layout_net_error = Utils.findRequiredView(source, R.id.layout_net_error, "field 'layout_net_error'");
    target.img_toast_topup = Utils.findRequiredViewAsType(source, R.id.img_toast_topup, "field 'img_toast_topup'", ImageView.class);
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card_pop_window, "field 'img_card'", ImageView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail_pop_window, "field 'tv_detail'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change_pop_window, "field 'tv_change'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount_pop_window, "field 'tv_amount'", TextView.class);
    target.rv_topup = Utils.findRequiredViewAsType(source, R.id.rv_topup, "field 'rv_topup'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_topup, "method 'toBack'");
    view2131362022 = view;
    // The debouncing listener drops a second click that arrives before the first has finished, so
    // a quick double tap on tv_top_up runs toTopUp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_up, "method 'toTopUp'");
    view2131362589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTopUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_pop_window, "method 'toClose'");
    view2131362033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pop_window, "method 'toAdd'");
    view2131362204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_pop_window, "method 'toPayDeposit'");
    view2131362520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPayDeposit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyMembershipActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_balance = null;
    target.layout_net_error = null;
    target.img_toast_topup = null;
    target.sliding_layout = null;
    target.img_card = null;
    target.tv_detail = null;
    target.tv_change = null;
    target.tv_amount = null;
    target.rv_topup = null;
    target.tv_title = null;
    target.tv_hint = null;

    // Removing the listeners stops the views from keeping references through listeners that call
    // the activity.
    view2131362022.setOnClickListener(null);
    view2131362022 = null;
    view2131362589.setOnClickListener(null);
    view2131362589 = null;
    view2131362033.setOnClickListener(null);
    view2131362033 = null;
    view2131362204.setOnClickListener(null);
    view2131362204 = null;
    view2131362520.setOnClickListener(null);
    view2131362520 = null;
  }
}
