/*
 * Binds the views of an inbox detail screen onto fields of InboxDetailsActivity and sends clicks
 * on the btn_line view to onClickLine. The constructor finds each view by id under a root view and
 * casts it to the field's type. unbind later nulls those fields and detaches the listener. Each
 * binding can be unbound only once.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class InboxDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InboxDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener, which captures target.
   */
  private View btnLineView;

  @UiThread
  public InboxDetailsActivity_ViewBinding(InboxDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxDetailsActivity_ViewBinding(final InboxDetailsActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // A missing id throws IllegalStateException with this description in the message, and castView
    // throws the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_line, "field 'btnLine' and method 'onClickLine'");
    target.btnLine = Utils.castView(view, R.id.btn_line, "field 'btnLine'", TextView.class);
    btnLineView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap calls onClickLine once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLine();
      }
    });
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.toolbar = null;
    target.btnLine = null;
    target.appbarLayout = null;
    target.toolbarLayout = null;
    target.img = null;
    target.llBottom = null;

    btnLineView.setOnClickListener(null);
    btnLineView = null;
  }
}
