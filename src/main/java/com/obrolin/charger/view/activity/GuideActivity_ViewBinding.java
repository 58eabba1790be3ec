/*
 * Binds GuideActivity's two images and four section layouts. It attaches debounced listeners so
 * the back image calls toBack and the use-guide row calls toUse. The section layouts are bound as
 * plain View, since the activity only searches inside them. unbind clears these six fields and
 * both listeners, and a second call throws.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view2131362010;

  private View view2131362334;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not an ImageView throws IllegalStateException naming the
    // field.
    target.img_use_guide = Utils.findRequiredViewAsType(source, R.id.img_use_guide, "field 'img_use_guide'", ImageView.class);
    target.img_right_guide = Utils.findRequiredViewAsType(source, R.id.img_right_guide, "field 'img_right_guide'", ImageView.class);
    // Untyped lookups accept any view class, but a missing id still throws.
    target.layout_hot_guide = Utils.findRequiredView(source, R.id.layout_hot_guide, "field 'layout_hot_guide'");
    target.layout_rents_guide = Utils.findRequiredView(source, R.id.layout_rents_guide, "field 'layout_rents_guide'");
    target.layout_app_guide = Utils.findRequiredView(source, R.id.layout_app_guide, "field 'layout_app_guide'");
    target.layout_other_guide = Utils.findRequiredView(source, R.id.layout_other_guide, "field 'layout_other_guide'");
    view2131362010 = Utils.findRequiredView(source, R.id.img_back_guide, "method 'toBack'");
    // Debounced: a repeat tap before the main loop runs again is dropped, so finish is not called
    // twice from one double tap.
    view2131362010.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view2131362334 = Utils.findRequiredView(source, R.id.rv_use_guide, "method 'toUse'");
    view2131362334.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Fails fast on a repeated unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_use_guide = null;
    target.img_right_guide = null;
    target.layout_hot_guide = null;
    target.layout_rents_guide = null;
    target.layout_app_guide = null;
    target.layout_other_guide = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    view2131362010.setOnClickListener(null);
    view2131362010 = null;
    view2131362334.setOnClickListener(null);
    view2131362334 = null;
  }
}
