/*
 * Binds SettingActivity's five row views to its fields and routes taps on them to its navigation
 * and action methods. The back image is bound only for its click. Each clickable view is kept in a
 * field so unbind can detach its listener and release the activity. The binding must be built
 * before unbind, and it can be unbound only once.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These six fields hold the clicked views only so unbind can clear their listeners. Five of them
   * are the rows, and the last is the back image.
   */
  private View view2131362134;

  private View view2131362187;

  private View view2131362167;

  private View view2131362191;

  private View view2131362150;

  private View view2131362020;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With only the activity given, the decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The row view itself is the click target, so a tap anywhere in the row, over its icon or
    // title, calls toContact.
    view = Utils.findRequiredView(source, R.id.layout_contact, "field 'layout_contact' and method 'toContact'");
    target.layout_contact = view;
    view2131362134 = view;
    // The debouncing listener ignores repeated taps that arrive before the first is handled, so
    // one quick double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_terms, "field 'layout_terms' and method 'toTerms'");
    target.layout_terms = view;
    view2131362187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_policy, "field 'layout_policy' and method 'toPolicy'");
    target.layout_policy = view;
    view2131362167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "field 'layout_update' and method 'toUpdate'");
    target.layout_update = view;
    view2131362191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_log_out, "field 'layout_log_out' and method 'toLogout'");
    target.layout_log_out = view;
    view2131362150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toLogout();
      }
    });
    // No field is assigned here, so unbind clears only the listener on this view.
    view = Utils.findRequiredView(source, R.id.img_back_setting, "method 'toBack'");
    view2131362020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of working on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_contact = null;
    target.layout_terms = null;
    target.layout_policy = null;
    target.layout_update = null;
    target.layout_log_out = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would keep
    // their listeners, and through them the activity.
    view2131362134.setOnClickListener(null);
    view2131362134 = null;
    view2131362187.setOnClickListener(null);
    view2131362187 = null;
    view2131362167.setOnClickListener(null);
    view2131362167 = null;
    view2131362191.setOnClickListener(null);
    view2131362191 = null;
    view2131362150.setOnClickListener(null);
    view2131362150 = null;
    view2131362020.setOnClickListener(null);
    view2131362020 = null;
  }
}
