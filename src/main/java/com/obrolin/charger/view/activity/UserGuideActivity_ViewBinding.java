/*
 * ButterKnife binding for UserGuideActivity. The constructor finds the guide list and the sign-in
 * panel under a root view and writes them into the activity. It then attaches debounced listeners
 * to four views, which call toBack, toFacebook, toSignUp and toLogin. Those views are kept in
 * fields so unbind can detach each listener. unbind then clears everything and throws if called
 * again.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

/**
 * Binds the guide list, the sign-in panel and its four click handlers.
 */
public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  /**
   * The four clickable views are stored only so unbind can remove their listeners.
   */
  private View viewImgBackUserGuide;

  private View viewTvFacebookUserGuide;

  private View viewTvSignUpUserGuide;

  private View viewTvLoginUserGuide;

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    // Uses the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGuideActivity_ViewBinding(final UserGuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a RecyclerView, so a layout change shows up
    // at bind time.
    target.rv_user_guide = Utils.findRequiredViewAsType(source, R.id.rv_user_guide, "field 'rv_user_guide'", RecyclerView.class);
    // Looked up as a plain View, because the activity only toggles its visibility.
    target.layout_login_user_guide = Utils.findRequiredView(source, R.id.layout_login_user_guide, "field 'layout_login_user_guide'");
    view = Utils.findRequiredView(source, R.id.img_back_user_guide, "method 'toBack'");
    viewImgBackUserGuide = view;
    // Debounced, so a rapid second tap is ignored until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    // The description string names the target method and appears in the exception message if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_facebook_user_guide, "method 'toFacebook'");
    viewTvFacebookUserGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up_user_guide, "method 'toSignUp'");
    viewTvSignUpUserGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_user_guide, "method 'toLogin'");
    viewTvLoginUserGuide = view;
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
    UserGuideActivity target = this.target;
    // target is the bound flag, so the second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_user_guide = null;
    target.layout_login_user_guide = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer hold the activity.
    viewImgBackUserGuide.setOnClickListener(null);
    viewImgBackUserGuide = null;
    viewTvFacebookUserGuide.setOnClickListener(null);
    viewTvFacebookUserGuide = null;
    viewTvSignUpUserGuide.setOnClickListener(null);
    viewTvSignUpUserGuide = null;
    viewTvLoginUserGuide.setOnClickListener(null);
    viewTvLoginUserGuide = null;
  }
}
