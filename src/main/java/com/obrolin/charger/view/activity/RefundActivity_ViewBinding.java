/*
 * Connects RefundActivity to its layout. The constructor finds the amount text and the toast image
 * under a root view and stores them in the activity's fields. It sets debouncing click listeners
 * on the back image and the refund text, which call the activity's toBack and toRefund. The two
 * clicked views are kept so that unbind can detach their listeners. unbind may run only once; it
 * clears the fields and listeners, and a second call throws.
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

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * Holds the back view so unbind can remove its listener; it is null once unbind has run.
   */
  private View view2131362015;

  private View view2131362586;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // The search root is the window's decor view, so the activity must set its content before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
    // layout and the field type must agree.
    target.tv_amount_refund = Utils.findRequiredViewAsType(source, R.id.tv_amount_refund, "field 'tv_amount_refund'", TextView.class);
    target.img_toast = Utils.findRequiredViewAsType(source, R.id.img_toast_refund, "field 'img_toast'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back_refund, "method 'toBack'");
    view2131362015 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so toBack does not fire
    // several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_refund, "method 'toRefund'");
    view2131362586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRefund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // target is read and then nulled, so a second unbind fails at once instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_amount_refund = null;
    target.img_toast = null;

    // Both view fields were set in the constructor, and only this call clears them.
    view2131362015.setOnClickListener(null);
    view2131362015 = null;
    view2131362586.setOnClickListener(null);
    view2131362586 = null;
  }
}
