/*
 * Connects IntroFragment to its layout. It looks up the image and the button, assigns them to the
 * fragment's fields, and sends button clicks to toMain through a debouncing listener. unbind
 * reverses this and may run only once.
 */
package com.obrolin.charger.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  private View tvIntroView;

  @UiThread
  public IntroFragment_ViewBinding(final IntroFragment target, View source) {
    this.target = target;

    View view;
    target.img_intro = Utils.findRequiredViewAsType(source, R.id.img_intro, "field 'img_intro'", ImageView.class);
    // findRequiredView throws if the id is missing. The message names the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tv_intro' and method 'toMain'");
    target.tv_intro = view;
    // A private copy is kept so unbind can still remove the listener after the fragment field is
    // nulled.
    tvIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroFragment target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_intro = null;
    target.tv_intro = null;

    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
  }
}
