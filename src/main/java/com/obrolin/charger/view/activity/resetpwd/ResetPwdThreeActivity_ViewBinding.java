/*
 * Binds ResetPwdThreeActivity's fields to the views of its layout, routes taps on tv_sign_up to
 * toSign and taps on img_back_sign to toBack, and unbind reverses both. The one-argument
 * constructor searches the window's decor view. The two-argument one does all lookups in a fixed
 * order, so the first missing or wrongly typed id throws and stops the binding. Only the two
 * clickable views are kept privately, so their listeners can be removed after the target is gone.
 */
package com.obrolin.charger.view.activity.resetpwd;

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

public class ResetPwdThreeActivity_ViewBinding implements Unbinder {
  private ResetPwdThreeActivity target;

  private View tvSignUpView;

  private View imgBackSignView;

  @UiThread
  public ResetPwdThreeActivity_ViewBinding(ResetPwdThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdThreeActivity_ViewBinding(final ResetPwdThreeActivity target, View source) {
    this.target = target;

    View view;
    target.layout_name_sign = Utils.findRequiredView(source, R.id.layout_name_sign, "field 'layout_name_sign'");
    target.layout_psw_sign = Utils.findRequiredView(source, R.id.layout_psw_sign, "field 'layout_psw_sign'");
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'toSign'");
    // castView checks that the view found above is a TextView before storing it, while
    // tvSignUpView keeps the plain View used later to clear the listener.
    target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSign();
      }
    });
    target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
    target.tv_toast_step = Utils.findRequiredViewAsType(source, R.id.tv_toast_step, "field 'tv_toast_step'", TextView.class);
    // etInvite, llUserName and tvInviteHandle must exist in the layout even though onCreate hides
    // two of them.
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.tvInviteHandle = Utils.findRequiredViewAsType(source, R.id.tv_invite_handle, "field 'tvInviteHandle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_sign, "method 'toBack'");
    imgBackSignView = view;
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
    ResetPwdThreeActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_name_sign = null;
    target.layout_psw_sign = null;
    target.tv_sign_up = null;
    target.tv_title_step = null;
    target.tv_toast_step = null;
    target.etInvite = null;
    target.llUserName = null;
    target.tvInviteHandle = null;

    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    imgBackSignView.setOnClickListener(null);
    imgBackSignView = null;
  }
}
