/*
 * ButterKnife binding with one field. The constructor finds the logo ImageView by id under the
 * root and writes it into SplashActivity, and unbind sets it back to null.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

/**
 * Binds SplashActivity's logo from the given root view. unbind() releases it and may run only once.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Defaults the root to the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if img_logo_splash is missing or is not an ImageView.
    target.img_logo_splash = Utils.findRequiredViewAsType(source, R.id.img_logo_splash, "field 'img_logo_splash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field is what makes a repeated unbind throw.
    this.target = null;

    target.img_logo_splash = null;
  }
}
