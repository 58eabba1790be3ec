/*
 * Connects a BaseWebView to its layout. It looks up the title text view and the WebView into the
 * activity's fields and attaches a debounced click listener on the back image that calls toBack.
 * The back view is kept so unbind can remove its listener. unbind clears the fields and the
 * listener once; because target is set to null first, a second call throws IllegalStateException.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class BaseWebView_ViewBinding implements Unbinder {
  private BaseWebView target;

  private View view2131362024;

  @UiThread
  public BaseWebView_ViewBinding(BaseWebView target) {
    // The decor view is the lookup root, so the layout must be set before this constructor runs;
    // the lookups below throw for any missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebView_ViewBinding(final BaseWebView target, View source) {
    this.target = target;

    View view;
    target.tv_title_web = Utils.findRequiredViewAsType(source, R.id.tv_title_web, "field 'tv_title_web'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_back_web, "method 'toBack'");
    view2131362024 = view;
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
    BaseWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_web = null;
    target.webview = null;

    view2131362024.setOnClickListener(null);
    view2131362024 = null;
  }
}
