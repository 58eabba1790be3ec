/*
 * ButterKnife binding for OrderActivity. The constructor looks up the order list and the error
 * layout by id under a root view and stores them in the activity. It also attaches debounced
 * listeners to the reload text and back image, which call reload and toBack. The clickable views
 * are kept so unbind can detach their listeners. unbind clears every field and may run only once.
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
 * Binds the order list, the network-error layout and the reload and back handlers.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept only so unbind can remove the reload listener.
   */
  private View viewTvReload;

  private View viewImgBackOrder;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails at bind time rather than at first use.
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
    target.layout_net_error = Utils.findRequiredView(source, R.id.layout_net_error, "field 'layout_net_error'");
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'reload'");
    viewTvReload = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap on reload calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_order, "method 'toBack'");
    viewImgBackOrder = view;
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
    OrderActivity target = this.target;
    // target doubles as the bound flag. Nulling it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order = null;
    target.layout_net_error = null;

    // Removing the listeners drops the views' references to the anonymous classes that captured
    // the activity.
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
    viewImgBackOrder.setOnClickListener(null);
    viewImgBackOrder = null;
  }
}
