/*
 * Binds PromoteActivity's code field and apply button to views in its layout, and routes clicks on
 * the apply and back views to toApply and toBack. The constructors find all three views or throw.
 * unbind nulls the fields, removes both listeners, and fails if it is called a second time.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class PromoteActivity_ViewBinding implements Unbinder {
  private PromoteActivity target;

  private View tvApplyPromoteView;

  private View imgBackPromoteView;

  @UiThread
  public PromoteActivity_ViewBinding(PromoteActivity target) {
    // The decor view is the search root, so this form only finds the views after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteActivity_ViewBinding(final PromoteActivity target, View source) {
    this.target = target;

    View view;
    target.edit_promote = Utils.findRequiredViewAsType(source, R.id.edit_promote, "field 'edit_promote'", EditText.class);
    // The apply view is stored on the target as a plain View and also kept here, so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_apply_promote, "field 'tv_apply_promote' and method 'toApply'");
    target.tv_apply_promote = view;
    tvApplyPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toApply();
      }
    });
    // The back view has no field on the target, so imgBackPromoteView is the only reference to it
    // that unbind can use.
    view = Utils.findRequiredView(source, R.id.img_back_promote, "method 'toBack'");
    imgBackPromoteView = view;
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
    PromoteActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing an already-cleared
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_promote = null;
    target.tv_apply_promote = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    tvApplyPromoteView.setOnClickListener(null);
    tvApplyPromoteView = null;
    imgBackPromoteView.setOnClickListener(null);
    imgBackPromoteView = null;
  }
}
