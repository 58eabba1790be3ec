/*
 * Binds CoffeeActivity's title, order labels, image and back icon from a root view, and sends
 * clicks on the back icon and pay button to the activity's onViewClicked. The two private View
 * fields keep the clicked views so unbind can remove their listeners, and unbind may be called
 * only once.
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

public class CoffeeActivity_ViewBinding implements Unbinder {
  private CoffeeActivity target;

  private View view2131362061;

  private View view2131361868;

  @UiThread
  public CoffeeActivity_ViewBinding(CoffeeActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoffeeActivity_ViewBinding(final CoffeeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
    // The back icon is both a bound field and a click target, so it is found once and stored
    // twice.
    view = Utils.findRequiredView(source, R.id.img_left_menu, "field 'imgLeftMenu' and method 'onViewClicked'");
    target.imgLeftMenu = Utils.castView(view, R.id.img_left_menu, "field 'imgLeftMenu'", ImageView.class);
    view2131362061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The pay button gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view2131361868 = view;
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
    CoffeeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMain = null;
    target.tvTotal = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvMoney = null;
    target.ivImage = null;
    target.tvPartnerName = null;
    target.imgLeftMenu = null;

    // Listeners capture the activity, so they are removed to drop that reference.
    view2131362061.setOnClickListener(null);
    view2131362061 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
  }
}
