/*
 * Connects RegisterOneActivity to its layout. The constructor looks up every required view under
 * one root view, stores it in the activity's fields, and attaches debounced click listeners that
 * call the activity's handlers. Views that carry a listener are also kept in this object's own
 * fields, because unbind() needs them to detach those listeners. unbind() is valid exactly once
 * per binding: it clears the activity's fields and then removes and drops each listener.
 */
package com.obrolin.charger.view.activity.fb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

/**
 * Holds the target activity until unbind(). A null target marks a binding that has already been
 * cleared.
 */
public class RegisterOneActivity_ViewBinding implements Unbinder {
  private RegisterOneActivity target;

  /**
   * This field and the six after it hold only views that got a click listener. They are kept so
   * unbind() can detach the listener even after the activity's own fields are nulled.
   */
  private View signNextView;

  private View birthdayView;

  private View maleView;

  private View femaleView;

  private View backView;

  private View llCodeView;

  private View signLoginView;

  @UiThread
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
    this.target = target;

    View view;
    // Views bound only as fields get no listener and are not tracked here. The description string
    // names the field, so a missing id fails with a readable message.
    target.layout_sign_line = Utils.findRequiredView(source, R.id.layout_sign_line, "field 'layout_sign_line'");
    target.layout_phone_sign = Utils.findRequiredView(source, R.id.layout_phone_sign, "field 'layout_phone_sign'");
    target.tv_error_sign = Utils.findRequiredViewAsType(source, R.id.tv_error_sign, "field 'tv_error_sign'", TextView.class);
    // One lookup serves both the field and the listener. The string names both so an error points
    // at either use.
    view = Utils.findRequiredView(source, R.id.tv_sign_next, "field 'tv_sign_next' and method 'toNext'");
    target.tv_sign_next = view;
    signNextView = view;
    // The debouncing wrapper keeps quick repeated taps from running toNext more than once in a
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onTvBirthday'");
    // castView checks that the found view really is a TextView before it is assigned to the typed
    // field.
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_male, "field 'btnMale' and method 'onBtnMale'");
    target.btnMale = Utils.castView(view, R.id.btn_male, "field 'btnMale'", Button.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_female, "field 'btnFemale' and method 'onBtnFemale'");
    target.btnFemale = Utils.castView(view, R.id.btn_female, "field 'btnFemale'", Button.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFemale();
      }
    });
    // The back image, country-code row and login text are bound only for their clicks. They have
    // no activity field, so only this object keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.img_back_sign, "method 'toBack'");
    backView = view;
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
    signLoginView = view;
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
    RegisterOneActivity target = this.target;
    // A second call fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    // Dropping these references lets the activity stop pointing at views from its destroyed
    // layout.
    target.layout_sign_line = null;
    target.layout_phone_sign = null;
    target.tv_error_sign = null;
    target.tv_sign_next = null;
    target.tv_title_step = null;
    target.tvBirthday = null;
    target.btnMale = null;
    target.btnFemale = null;

    // Each listener is an inner class that holds the activity. Clearing it before dropping the
    // view stops a click from reaching a finished activity.
    signNextView.setOnClickListener(null);
    signNextView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    backView.setOnClickListener(null);
    backView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    signLoginView.setOnClickListener(null);
    signLoginView = null;
  }
}
