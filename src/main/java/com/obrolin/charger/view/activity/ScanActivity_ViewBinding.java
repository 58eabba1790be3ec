/*
 * Connects a ScanActivity to its layout. The constructor looks up the scanner view and the icon
 * image and stores them in the activity's fields. It then wires the flash image and the back image
 * to the activity's toOpen and toBack through debouncing click listeners. The two clicked views
 * are kept in fields so that unbind can remove their listeners later. unbind clears both the
 * activity's view fields and those listeners.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.obrolin.charger.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view7f0900ce;

  private View view7f0900c5;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set;
    // the required lookups throw if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.img_icon_scan = Utils.findRequiredViewAsType(source, R.id.img_icon_scan, "field 'img_icon_scan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_flash_scan, "method 'toOpen'");
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_scan, "method 'toBack'");
    view7f0900c5 = view;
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
    ScanActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingview = null;
    target.img_icon_scan = null;

    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
