/*
 * Connects ShowPwdActivity's layout to its fields and its click handler. The constructor finds
 * nine required views by id and assigns each to its field. Four of them also get a debounced click
 * listener that calls onViewClicked, and those four are kept in fields here. unbind nulls the
 * activity's fields, removes the four listeners and drops the kept views. It works only once,
 * because it clears target and throws if target is already null.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.obrolin.charger.R;

public class ShowPwdActivity_ViewBinding implements Unbinder {
  private ShowPwdActivity target;

  /**
   * These four views are kept only so that unbind can detach their listeners.
   */
  private View imgBackPrepayClickView;
  private View tvPswErrorPrepayClickView;
  private View tvPayPrepayClickView;
  private View tvGetPswClickView;

  @UiThread
  public ShowPwdActivity_ViewBinding(ShowPwdActivity target) {
    // The decor view must already hold the inflated layout, so this constructor runs after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPwdActivity_ViewBinding(final ShowPwdActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws with this description, which names both the
    // field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.img_back_prepay, "field 'imgBackPrepay' and method 'onViewClicked'");
    target.imgBackPrepay = Utils.castView(view, R.id.img_back_prepay, "field 'imgBackPrepay'", ImageButton.class);
    imgBackPrepayClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.rvPrepay = Utils.findRequiredViewAsType(source, R.id.rv_prepay, "field 'rvPrepay'", RelativeLayout.class);
    target.tvTitleDesktop = Utils.findRequiredViewAsType(source, R.id.tv_title_desktop, "field 'tvTitleDesktop'", TextView.class);
    target.tvPswDesktop = Utils.findRequiredViewAsType(source, R.id.tv_psw_desktop, "field 'tvPswDesktop'", TextView.class);
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
    target.txtPinPsw = Utils.findRequiredViewAsType(source, R.id.txt_pin_psw, "field 'txtPinPsw'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_psw_error_prepay, "field 'tvPswErrorPrepay' and method 'onViewClicked'");
    target.tvPswErrorPrepay = Utils.castView(view, R.id.tv_psw_error_prepay, "field 'tvPswErrorPrepay'", TextView.class);
    tvPswErrorPrepayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_prepay, "field 'tvPayPrepay' and method 'onViewClicked'");
    target.tvPayPrepay = Utils.castView(view, R.id.tv_pay_prepay, "field 'tvPayPrepay'", TextView.class);
    tvPayPrepayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_psw, "field 'tvGetPsw' and method 'onViewClicked'");
    target.tvGetPsw = Utils.castView(view, R.id.tv_get_psw, "field 'tvGetPsw'", TextView.class);
    tvGetPswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPwdActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackPrepay = null;
    target.rvPrepay = null;
    target.tvTitleDesktop = null;
    target.tvPswDesktop = null;
    target.llPsw = null;
    target.txtPinPsw = null;
    target.tvPswErrorPrepay = null;
    target.tvPayPrepay = null;
    target.tvGetPsw = null;

    // Removing the listeners drops their captured reference to the activity, since each anonymous
    // listener holds target.
    imgBackPrepayClickView.setOnClickListener(null);
    imgBackPrepayClickView = null;
    tvPswErrorPrepayClickView.setOnClickListener(null);
    tvPswErrorPrepayClickView = null;
    tvPayPrepayClickView.setOnClickListener(null);
    tvPayPrepayClickView = null;
    tvGetPswClickView.setOnClickListener(null);
    tvGetPswClickView = null;
  }
}
