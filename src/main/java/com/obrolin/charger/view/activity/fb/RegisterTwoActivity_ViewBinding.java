/*
 * Connects RegisterTwoActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by ID, assigns it to its field, and wires the send-code
 * and back buttons to toSend and toBack through debouncing listeners. unbind reverses this,
 * clearing the fields and listeners so the activity no longer holds those views or gets their
 * clicks.
 */
package com.obrolin.charger.view.activity.fb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.obrolin.charger.R;

public class RegisterTwoActivity_ViewBinding implements Unbinder {
    private RegisterTwoActivity target;

    private View view2131362021;

    private View view2131362543;

    @UiThread
    public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
        target.txt_pin_entry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txt_pin_entry'", PinEntryEditText.class);
        // tv_send_code serves as both a field and a click target; it is kept in view2131362543 so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'toSend'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        view2131362543 = view;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap does not call
        // toSend twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSend();
            }
        });
        target.layout_sign_line = Utils.findRequiredView(source, R.id.layout_sign_line, "field 'layout_sign_line'");
        target.tv_error_sign = Utils.findRequiredView(source, R.id.tv_error_sign, "field 'tv_error_sign'");
        target.tv_title_step = Utils.findRequiredViewAsType(source, R.id.tv_title_step, "field 'tv_title_step'", TextView.class);
        // The back button gets no field, only a click listener, and is kept in view2131362021 for
        // unbind.
        view = Utils.findRequiredView(source, R.id.img_back_sign, "method 'toBack'");
        view2131362021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterTwoActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_sign = null;
        target.txt_pin_entry = null;
        target.tv_send_code = null;
        target.layout_sign_line = null;
        target.tv_error_sign = null;
        target.tv_title_step = null;

        // Removing the listeners drops the views' references back to the activity.
        view2131362543.setOnClickListener(null);
        view2131362543 = null;
        view2131362021.setOnClickListener(null);
        view2131362021 = null;
    }
}
