/*
 * Binds six view fields of InviteActivity and wires three click targets: tv_code_invite to toCopy,
 * img_back_reward to toBack and tv_invite to toInvite. tv_code_invite is both a field and a click
 * source, so it is found once and then cast. unbind nulls the fields and removes all three
 * listeners, and it may run only once.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * The three click views are kept so unbind can detach their listeners, each of which captures
   * target.
   */
  private View tvCodeInviteView;

  private View imgBackRewardView;

  private View tvInviteView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_code_invite, "field 'tv_code_invite' and method 'toCopy'");
    target.tv_code_invite = Utils.castView(view, R.id.tv_code_invite, "field 'tv_code_invite'", TextView.class);
    tvCodeInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCopy();
      }
    });
    target.tv_amount_invite = Utils.findRequiredViewAsType(source, R.id.tv_amount_invite, "field 'tv_amount_invite'", TextView.class);
    target.tv_total_invite = Utils.findRequiredViewAsType(source, R.id.tv_total_invite, "field 'tv_total_invite'", TextView.class);
    target.tv_time_invite = Utils.findRequiredViewAsType(source, R.id.tv_time_invite, "field 'tv_time_invite'", TextView.class);
    target.img_toast_wallet = Utils.findRequiredViewAsType(source, R.id.img_toast_wallet, "field 'img_toast_wallet'", ImageView.class);
    target.tvReturnInstruction = Utils.findRequiredViewAsType(source, R.id.tv_return_instruction, "field 'tvReturnInstruction'", TextView.class);
    // img_back_reward and tv_invite have a click method but no field, so they are only found,
    // never cast or assigned to target.
    view = Utils.findRequiredView(source, R.id.img_back_reward, "method 'toBack'");
    imgBackRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'toInvite'");
    tvInviteView = view;
    // Debouncing drops a second tap that arrives before the listener re-enables itself, so one
    // quick burst opens one share chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_code_invite = null;
    target.tv_amount_invite = null;
    target.tv_total_invite = null;
    target.tv_time_invite = null;
    target.img_toast_wallet = null;
    target.tvReturnInstruction = null;

    tvCodeInviteView.setOnClickListener(null);
    tvCodeInviteView = null;
    imgBackRewardView.setOnClickListener(null);
    imgBackRewardView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
