/*
 * Binds the views in ShopDiscountActivity's layout to the activity's fields, and clears them
 * again. Either constructor looks up five required views by id and casts each one to its field's
 * type. unbind nulls those same fields. Each binding object supports one bind/unbind cycle,
 * because unbind clears target and a second call throws.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class ShopDiscountActivity_ViewBinding implements Unbinder {
  private ShopDiscountActivity target;

  @UiThread
  public ShopDiscountActivity_ViewBinding(ShopDiscountActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDiscountActivity_ViewBinding(ShopDiscountActivity target, View source) {
    this.target = target;

    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.discount_content, "field 'tvContent'", WebView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails fast at the check above
    // instead of nulling fields a second time.
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.ivTop = null;
    target.tvContent = null;
    target.appbarLayout = null;
  }
}
