/*
 * Binds StepThreeActivity's layout to its annotated fields and click handlers, and unbind reverses
 * the binding. The constructor finds each required view under the source view and casts the typed
 * ones. It installs debouncing click listeners on the sign-up text, the referral-code handle and
 * the back image. Only those three views are kept here, because only they have a listener to
 * detach later.
 */
package com.obrolin.charger.view.activity.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class StepThreeActivity_ViewBinding implements Unbinder {
  private StepThreeActivity target;

  private View view2131362553;

  private View view2131362494;

  private View view2131362021;

  @UiThread
  public StepThreeActivity_ViewBinding(StepThreeActivity target) {
    // Searches from the window's decor view, so the whole layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepThreeActivity_ViewBinding(final StepThreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'toSign'");
    target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
    view2131362553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSign();
      }
    });
    target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
    target.tv_toast_step = Utils.findRequiredViewAsType(source, R.id.tv_toast_step, "field 'tv_toast_step'", TextView.class);
    target.etSurName = Utils.findRequiredViewAsType(source, R.id.et_sur_name, "field 'etSurName'", EditText.class);
    target.etGivenName = Utils.findRequiredViewAsType(source, R.id.et_given_name, "field 'etGivenName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_handle, "field 'tvInviteHandle' and method 'clickTvInvite'");
    target.tvInviteHandle = Utils.castView(view, R.id.tv_invite_handle, "field 'tvInviteHandle'", TextView.class);
    view2131362494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, clickTvInvite receives the clicked view.
        target.clickTvInvite(p0);
      }
    });
    // img_back_sign is looked up only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.img_back_sign, "method 'toBack'");
    view2131362021 = view;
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
    StepThreeActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sign_up = null;
    target.tv_title_step = null;
    target.tv_toast_step = null;
    target.etSurName = null;
    target.etGivenName = null;
    target.etUserName = null;
    target.etPwd = null;
    target.etInvite = null;
    target.llInvite = null;
    target.tvInviteHandle = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    view2131362553.setOnClickListener(null);
    view2131362553 = null;
    view2131362494.setOnClickListener(null);
    view2131362494 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
  }
}
