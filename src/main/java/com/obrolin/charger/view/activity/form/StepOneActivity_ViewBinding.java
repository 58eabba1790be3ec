/*
 * Connects the views of StepOneActivity's layout to its fields and sends clicks and text changes
 * to its handler methods, and unbind undoes all of it. The two-argument constructor looks up each
 * id under a source view and stores the view, cast where a type is needed, in the activity. For
 * every view that gets a listener it also keeps a private reference. Each click listener is a
 * DebouncingOnClickListener that calls one activity method. The birthday text view and the code
 * field also get a TextWatcher that forwards onTextChanged. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.obrolin.charger.view.activity.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class StepOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private StepOneActivity target;

  /**
   * Each view field like this holds a view that received a listener, so unbind can detach it.
   * Views bound only as activity fields are not kept here.
   */
  private View view2131362551;

  private View view2131362550;

  private View view2131362434;

  /**
   * The watcher object is kept because removeTextChangedListener in unbind needs this same
   * instance to remove it from the birthday view.
   */
  private TextWatcher view2131362434TextWatcher;

  private View view2131361866;

  private View view2131361863;

  private View view2131361870;

  private View view2131361954;

  private TextWatcher view2131361954TextWatcher;

  private View view2131362523;

  private View view2131362021;

  private View view2131362211;

  private View view2131362544;

  @UiThread
  public StepOneActivity_ViewBinding(StepOneActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepOneActivity_ViewBinding(final StepOneActivity target, View source) {
    this.target = target;

    View view;
    // A plain View field takes the found view with no cast. If the id is missing, findRequiredView
    // throws, and the quoted description appears in the message.
    view = Utils.findRequiredView(source, R.id.layout_sign_line, "field 'layout_sign_line'");
    target.layout_sign_line = view;
    view = Utils.findRequiredView(source, R.id.layout_phone_sign, "field 'layout_phone_sign'");
    target.layout_phone_sign = view;
    target.tv_error_sign = Utils.findRequiredViewAsType(source, R.id.tv_error_sign, "field 'tv_error_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_next, "field 'tv_sign_next' and method 'toNext'");
    target.tv_sign_next = view;
    view2131362551 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls toNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_login, "field 'tv_sign_login' and method 'toLogin'");
    target.tv_sign_login = view;
    view2131362550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday', method 'onTvBirthday', and method 'changeBirthday'");
    // castView throws if the found view is not a TextView. The uncast view is still used below for
    // both the click listener and the watcher.
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view2131362434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBirthday();
      }
    });
    // onTextChanged passes the whole current text to changeBirthday on every change. That includes
    // setText calls made in code, so changeBirthday also runs when the activity fills the field
    // itself.
    view2131362434TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeBirthday(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362434TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_male, "field 'btnMale' and method 'onBtnMale'");
    target.btnMale = Utils.castView(view, R.id.btn_male, "field 'btnMale'", Button.class);
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_female, "field 'btnFemale' and method 'onBtnFemale'");
    target.btnFemale = Utils.castView(view, R.id.btn_female, "field 'btnFemale'", Button.class);
    view2131361863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'clickSendCode'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    view2131361870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendCode();
      }
    });
    // The SMS code field gets only a text watcher and no click listener, so unbind removes its
    // watcher but never calls setOnClickListener(null) on it.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'changeSmsCode'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    view2131361954 = view;
    view2131361954TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeSmsCode(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361954TextWatcher);
    // checkBox is bound as a field only, with no listener, so this object keeps no reference to
    // it.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // Views bound only to methods get no activity field. The reference is held here just so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_pdpa, "method 'toPdpa'");
    view2131362523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPdpa();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_sign, "method 'toBack'");
    view2131362021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'toSelect'");
    view2131362211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_login, "method 'toService'");
    view2131362544 = view;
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
    // target is copied and cleared first, so a repeat call throws the IllegalStateException
    // instead of running the nulling a second time.
    StepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.layout_sign_line = null;
    target.layout_phone_sign = null;
    target.tv_error_sign = null;
    target.tv_sign_next = null;
    target.tv_title_step = null;
    target.tv_sign_login = null;
    target.tvBirthday = null;
    target.btnMale = null;
    target.btnFemale = null;
    target.btnSendCode = null;
    target.etCode = null;
    target.checkBox = null;

    // The anonymous listeners capture target, so removing them stops the views from referring back
    // to the activity.
    view2131362551.setOnClickListener(null);
    view2131362551 = null;
    view2131362550.setOnClickListener(null);
    view2131362550 = null;
    // The birthday view had both a click listener and a watcher, so both are removed before its
    // reference is dropped.
    view2131362434.setOnClickListener(null);
    ((TextView) view2131362434).removeTextChangedListener(view2131362434TextWatcher);
    view2131362434TextWatcher = null;
    view2131362434 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
    view2131361863.setOnClickListener(null);
    view2131361863 = null;
    view2131361870.setOnClickListener(null);
    view2131361870 = null;
    ((TextView) view2131361954).removeTextChangedListener(view2131361954TextWatcher);
    view2131361954TextWatcher = null;
    view2131361954 = null;
    view2131362523.setOnClickListener(null);
    view2131362523 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
    view2131362211.setOnClickListener(null);
    view2131362211 = null;
    view2131362544.setOnClickListener(null);
    view2131362544 = null;
  }
}
