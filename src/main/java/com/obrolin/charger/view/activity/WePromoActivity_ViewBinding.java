/*
 * Wires a WePromoActivity's views by id under a root view and stores them in the activity's
 * fields. Clicks on four of those views go to the activity's single onViewClicked handler. The
 * four clickable views are also kept here, so unbind can detach their listeners after it clears
 * the activity's fields. An instance binds once and can be unbound once.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class WePromoActivity_ViewBinding implements Unbinder {
  private WePromoActivity target;

  private View imgLeftMenuView;

  private View tvPromosView;

  private View tvCouponsView;

  private View btnApplyView;

  @UiThread
  public WePromoActivity_ViewBinding(WePromoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WePromoActivity_ViewBinding(final WePromoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_left_menu, "field 'imgLeftMenu' and method 'onViewClicked'");
    target.imgLeftMenu = Utils.castView(view, R.id.img_left_menu, "field 'imgLeftMenu'", ImageView.class);
    imgLeftMenuView = view;
    // Each clickable view forwards to the same onViewClicked and passes the clicked view, so one
    // handler serves all four.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.imgRightMenu = Utils.findRequiredViewAsType(source, R.id.img_right_menu, "field 'imgRightMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_promos, "field 'tvPromos' and method 'onViewClicked'");
    target.tvPromos = Utils.castView(view, R.id.tv_promos, "field 'tvPromos'", TextView.class);
    tvPromosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "field 'tvCoupons' and method 'onViewClicked'");
    target.tvCoupons = Utils.castView(view, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    tvCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    // The apply button gets a listener but no activity field, so only this class keeps it, for
    // later detachment.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WePromoActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftMenu = null;
    target.tvTitleMain = null;
    target.imgRightMenu = null;
    target.tvPromos = null;
    target.tvCoupons = null;
    target.etCode = null;
    target.tvErrorMsg = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures the activity, and a view still referenced elsewhere would otherwise keep it
    // reachable.
    imgLeftMenuView.setOnClickListener(null);
    imgLeftMenuView = null;
    tvPromosView.setOnClickListener(null);
    tvPromosView = null;
    tvCouponsView.setOnClickListener(null);
    tvCouponsView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
