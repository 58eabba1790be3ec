/*
 * Looks up the step-two reset-password views in the activity's window and stores them in the
 * activity's fields. It also routes clicks on the send-code text to toSend and clicks on the back
 * image to toBack. The constructor does all of this work, and unbind reverses it and may run only
 * once.
 */
package com.obrolin.charger.view.activity.resetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.obrolin.charger.R;

public class ResetPwdTwoActivity_ViewBinding implements Unbinder {
  private ResetPwdTwoActivity target;

  /**
   * Kept so unbind can detach the send-code click listener; the next field does the same for the
   * back image.
   */
  private View view2131362543;

  private View view2131362021;

  @UiThread
  public ResetPwdTwoActivity_ViewBinding(ResetPwdTwoActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdTwoActivity_ViewBinding(final ResetPwdTwoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type; the quoted
    // text names the field in that error.
    target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
    target.txt_pin_entry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txt_pin_entry'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'toSend'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131362543 = view;
    // The debouncing listener ignores repeat clicks until the first one has been handled, so a
    // quick double tap calls toSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
    target.layout_sign_line = Utils.findRequiredView(source, R.id.layout_sign_line, "field 'layout_sign_line'");
    target.tv_error_sign = Utils.findRequiredView(source, R.id.tv_error_sign, "field 'tv_error_sign'");
    target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
    // The back image has no field in the activity; it is looked up only to attach its listener.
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
    ResetPwdTwoActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_sign = null;
    target.txt_pin_entry = null;
    target.tv_send_code = null;
    target.layout_sign_line = null;
    target.tv_error_sign = null;
    target.tv_title_step = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through the views.
    view2131362543.setOnClickListener(null);
    view2131362543 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
  }
}
