/*
 * Connects RegisterThreeActivity to its layout. The constructor finds each required view under one
 * root and assigns it to the activity's annotated fields. The sign-up text, invite toggle and back
 * image also get debounced listeners that call toSign, clickTvInvite and toBack. Those three views
 * are kept here so unbind() can detach their listeners after the activity's fields are cleared.
 * unbind() may run only once per binding. The name and password inputs are not bound here; the
 * activity finds them itself.
 */
package com.obrolin.charger.view.activity.fb;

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

public class RegisterThreeActivity_ViewBinding implements Unbinder {
  private RegisterThreeActivity target;

  /**
   * These three fields hold only the views with listeners, so unbind() can reach them after the
   * activity's fields are nulled.
   */
  private View signUpView;

  private View inviteHandleView;

  private View backView;

  @UiThread
  public RegisterThreeActivity_ViewBinding(RegisterThreeActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterThreeActivity_ViewBinding(final RegisterThreeActivity target, View source) {
    this.target = target;

    View view;
    target.layout_name_sign = Utils.findRequiredView(source, R.id.layout_name_sign, "field 'layout_name_sign'");
    target.layout_psw_sign = Utils.findRequiredView(source, R.id.layout_psw_sign, "field 'layout_psw_sign'");
    target.layout_sign_line = Utils.findRequiredView(source, R.id.layout_sign_line, "field 'layout_sign_line'");
    // One lookup serves both the tv_sign_up field and the click handler. A missing id fails with a
    // message naming both uses.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'toSign'");
    target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSign();
      }
    });
    target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
    target.tv_toast_step = Utils.findRequiredViewAsType(source, R.id.tv_toast_step, "field 'tv_toast_step'", TextView.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_handle, "field 'tvInviteHandle' and method 'clickTvInvite'");
    target.tvInviteHandle = Utils.castView(view, R.id.tv_invite_handle, "field 'tvInviteHandle'", TextView.class);
    inviteHandleView = view;
    // Unlike the other handlers, this one passes the clicked view to clickTvInvite, which expects
    // a View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvInvite(p0);
      }
    });
    target.edit_invite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'edit_invite'", EditText.class);
    // The back image is bound only for its click and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back_sign, "method 'toBack'");
    backView = view;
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
    RegisterThreeActivity target = this.target;
    // A second unbind() fails loudly instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_name_sign = null;
    target.layout_psw_sign = null;
    target.layout_sign_line = null;
    target.tv_sign_up = null;
    target.tv_title_step = null;
    target.tv_toast_step = null;
    target.llInvite = null;
    target.tvInviteHandle = null;
    target.edit_invite = null;

    // The listeners capture the activity, so each one is detached before the view reference is
    // dropped.
    signUpView.setOnClickListener(null);
    signUpView = null;
    inviteHandleView.setOnClickListener(null);
    inviteHandleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
