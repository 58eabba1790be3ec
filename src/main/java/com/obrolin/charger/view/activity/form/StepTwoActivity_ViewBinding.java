/*
 * Connects StepTwoActivity's fields and click methods to views in its layout, and undoes that on
 * unbind. The constructor looks each view up by id and stores it in the target's fields. Clicks on
 * the send and back views are routed to toSend and toBack. unbind nulls those fields and detaches
 * both listeners.
 */
package com.obrolin.charger.view.activity.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.obrolin.charger.R;

public class StepTwoActivity_ViewBinding implements Unbinder {
  private StepTwoActivity target;

  /**
   * The two view fields keep the clickable views so unbind can still remove their listeners after
   * the target's own fields are cleared.
   */
  private View view2131362543;

  private View view2131362021;

  @UiThread
  public StepTwoActivity_ViewBinding(StepTwoActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepTwoActivity_ViewBinding(final StepTwoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field from the description string when
    // the id is missing or the view has the wrong type.
    target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
    target.txt_pin_entry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txt_pin_entry'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'toSend'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131362543 = view;
    // The debouncing listener drops a click that follows another before the first has been
    // handled, so one tap gives one countdown and one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
    target.layout_sign_line = Utils.findRequiredView(source, R.id.layout_sign_line, "field 'layout_sign_line'");
    target.tv_error_sign = Utils.findRequiredView(source, R.id.tv_error_sign, "field 'tv_error_sign'");
    target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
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
    StepTwoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_sign = null;
    target.txt_pin_entry = null;
    target.tv_send_code = null;
    target.layout_sign_line = null;
    target.tv_error_sign = null;
    target.tv_title_step = null;

    view2131362543.setOnClickListener(null);
    view2131362543 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
  }
}
