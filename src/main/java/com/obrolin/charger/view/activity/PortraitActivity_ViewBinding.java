/*
 * Connects PortraitActivity's @BindView fields and @OnClick methods to its layout. The constructor
 * finds each view by id in the source view, stores it in the activity's field, and attaches a
 * DebouncingOnClickListener that calls the matching method. It also keeps its own reference to
 * every clickable view. unbind uses those references to remove the listeners and clears the
 * activity's fields, after which the binding cannot be used again.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class PortraitActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; a null target marks the bindings as released.
   */
  private PortraitActivity target;

  /**
   * These references are kept separately because the back and avatar views have no field on the
   * activity, and unbind needs every clickable view to remove its listener.
   */
  private View layoutNamePortraitView;

  private View layoutPhonePortraitView;

  private View layoutEmailPortraitView;

  private View layoutBirthdayView;

  private View btnUpdateProfileView;

  private View imgBackSignView;

  private View llAvatarPortraitView;

  @UiThread
  public PortraitActivity_ViewBinding(PortraitActivity target) {
    // With only the activity given, lookups search its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortraitActivity_ViewBinding(final PortraitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // rows fails at bind time rather than later.
    target.layout_avatar_portrait = Utils.findRequiredView(source, R.id.layout_avatar_portrait, "field 'layout_avatar_portrait'");
    view = Utils.findRequiredView(source, R.id.layout_name_portrait, "field 'layout_name_portrait' and method 'toName'");
    target.layout_name_portrait = view;
    layoutNamePortraitView = view;
    // Debouncing drops a click that arrives in quick succession after another, so a double tap
    // opens only one dialog or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toName();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone_portrait, "field 'layout_phone_portrait' and method 'toVerify'");
    target.layout_phone_portrait = view;
    layoutPhonePortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_email_portrait, "field 'layout_email_portrait' and method 'toEmail'");
    target.layout_email_portrait = view;
    layoutEmailPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'layout_birthday' and method 'onLayoutBirthday'");
    target.layout_birthday = view;
    layoutBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutBirthday();
      }
    });
    target.layout_select_sex = Utils.findRequiredView(source, R.id.layout_select_sex, "field 'layout_select_sex'");
    view = Utils.findRequiredView(source, R.id.btn_update_profile, "field 'btn_update_profile' and method 'onBtnUpdate'");
    // castView checks that the found view is a Button before assigning it.
    target.btn_update_profile = Utils.castView(view, R.id.btn_update_profile, "field 'btn_update_profile'", Button.class);
    btnUpdateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnUpdate();
      }
    });
    // Only a listener is attached here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_back_sign, "method 'toBack'");
    imgBackSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar_portrait, "method 'changeAvatar'");
    llAvatarPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PortraitActivity target = this.target;
    // A second call to unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_avatar_portrait = null;
    target.layout_name_portrait = null;
    target.layout_phone_portrait = null;
    target.layout_email_portrait = null;
    target.layout_birthday = null;
    target.layout_select_sex = null;
    target.btn_update_profile = null;

    // Removing the listeners stops these views from calling the activity after release.
    layoutNamePortraitView.setOnClickListener(null);
    layoutNamePortraitView = null;
    layoutPhonePortraitView.setOnClickListener(null);
    layoutPhonePortraitView = null;
    layoutEmailPortraitView.setOnClickListener(null);
    layoutEmailPortraitView = null;
    layoutBirthdayView.setOnClickListener(null);
    layoutBirthdayView = null;
    btnUpdateProfileView.setOnClickListener(null);
    btnUpdateProfileView = null;
    imgBackSignView.setOnClickListener(null);
    imgBackSignView = null;
    llAvatarPortraitView.setOnClickListener(null);
    llAvatarPortraitView = null;
  }
}
