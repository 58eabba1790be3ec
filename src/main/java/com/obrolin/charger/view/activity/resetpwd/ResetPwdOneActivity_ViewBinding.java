/*
 * Binds the views of ResetPwdOneActivity's layout to its fields and routes taps on four views to
 * its toNext, toBack, toSelect and toLogin methods, and unbind undoes both. The two-argument
 * constructor does every lookup against a given source view. The one-argument form passes the
 * activity's window decor view as that source. Each clickable view is also kept in a private
 * field, so unbind can still remove its listener after the target reference has been dropped.
 */
package com.obrolin.charger.view.activity.resetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class ResetPwdOneActivity_ViewBinding implements Unbinder {
  private ResetPwdOneActivity target;

  private View tvSignNextView;

  private View imgBackSignView;

  private View llCodeView;

  private View tvSignLoginView;

  @UiThread
  public ResetPwdOneActivity_ViewBinding(ResetPwdOneActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdOneActivity_ViewBinding(final ResetPwdOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so a
    // layout missing any of these ids fails here at bind time rather than later.
    target.layout_sign_line = Utils.findRequiredView(source, R.id.layout_sign_line, "field 'layout_sign_line'");
    target.layout_phone_sign = Utils.findRequiredView(source, R.id.layout_phone_sign, "field 'layout_phone_sign'");
    target.tv_error_sign = Utils.findRequiredViewAsType(source, R.id.tv_error_sign, "field 'tv_error_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_next, "field 'tv_sign_next' and method 'toNext'");
    target.tv_sign_next = view;
    tvSignNextView = view;
    // DebouncingOnClickListener ignores taps that arrive before the first one has been processed,
    // so a quick double tap does not run toNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
    // img_back_sign, ll_code and tv_sign_login have no field on the target, and the private View
    // fields exist only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.img_back_sign, "method 'toBack'");
    imgBackSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'toSelect'");
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_login, "method 'toLogin'");
    tvSignLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdOneActivity target = this.target;
    // A second unbind finds target null and throws, so each binding may be unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_sign_line = null;
    target.layout_phone_sign = null;
    target.tv_error_sign = null;
    target.tv_sign_next = null;
    target.tv_title_step = null;

    // Listeners are cleared too, because each anonymous listener holds the activity and would keep
    // it reachable from the views.
    tvSignNextView.setOnClickListener(null);
    tvSignNextView = null;
    imgBackSignView.setOnClickListener(null);
    imgBackSignView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    tvSignLoginView.setOnClickListener(null);
    tvSignLoginView = null;
  }
}
