/*
 * Connects the login screen's layout views to fields and click handlers on a LoginActivity, and
 * later undoes that link. The constructor looks up each view by resource id in a source view and
 * stores three of them in the activity's fields. It attaches a debouncing click listener to six
 * views, each forwarding to one activity method. It keeps its own references to those six views so
 * that unbind can detach the listeners and clear every field it set.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it already ran.
   */
  private LoginActivity target;

  /**
   * The six View fields below hold the clickable views only so unbind can remove their listeners;
   * three of them are never stored on the activity.
   */
  private View btnLoginView;

  private View imgBackLoginView;

  private View tvSignLoginView;

  private View tvForgetPswView;

  private View tvPdpaView;

  private View tvServiceLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so the activity's content layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes the description string when the id is
    // absent from source, so a layout without this view stops binding here.
    target.layout_phone_login = Utils.findRequiredView(source, R.id.layout_phone_login, "field 'layout_phone_login'");
    // One lookup serves both the btnLogin field and the toLogin listener; castView then checks
    // that the view really is a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'toLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkbox'", CheckBox.class);
    // This view gets a click handler but no activity field.
    view = Utils.findRequiredView(source, R.id.img_back_login, "method 'toBack'");
    imgBackLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_login, "method 'toSign'");
    tvSignLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "method 'toPsw'");
    tvForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pdpa, "method 'toPdpa'");
    tvPdpaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPdpa();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_login, "method 'toService'");
    tvServiceLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even a partly completed unbind blocks a later repeat.
    this.target = null;

    target.layout_phone_login = null;
    target.btnLogin = null;
    target.checkbox = null;

    // Removing each listener drops its captured reference to the activity; the view fields are
    // then nulled so this object holds no views either.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imgBackLoginView.setOnClickListener(null);
    imgBackLoginView = null;
    tvSignLoginView.setOnClickListener(null);
    tvSignLoginView = null;
    tvForgetPswView.setOnClickListener(null);
    tvForgetPswView = null;
    tvPdpaView.setOnClickListener(null);
    tvPdpaView = null;
    tvServiceLoginView.setOnClickListener(null);
    tvServiceLoginView = null;
  }
}
