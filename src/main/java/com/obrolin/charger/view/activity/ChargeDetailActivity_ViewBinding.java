/*
 * Looks up ChargeDetailActivity's views by id under a root view, stores them in the activity's
 * fields, and sets click listeners that call the activity's handler methods. The constructor does
 * all lookup and wiring in one pass; unbind later undoes it. Between the two calls, the private
 * View fields hold each view that got a listener, so unbind can detach it. Unbind may run only
 * once per instance, and after it the activity's bound fields are null.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;
import com.youth.banner.Banner;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ChargeDetailActivity target;

  /**
   * Each of the seven View fields holds one view whose click listener is set in the constructor,
   * so unbind can remove that listener.
   */
  private View view2131362136;

  private View view2131362485;

  private View view2131362005;

  private View view2131362114;

  private View view2131362231;

  private View view2131362215;

  private View view2131362120;

  @UiThread
  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; setContentView must already have run or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, if the
    // id is absent under source or the view is not of the given class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, and also
    // kept in a private field for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_discount, "field 'layout_discount' and method 'clickDiscount'");
    target.layout_discount = Utils.castView(view, R.id.layout_discount, "field 'layout_discount'", LinearLayout.class);
    view2131362136 = view;
    // A DebouncingOnClickListener keeps a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiscount();
      }
    });
    // tvHeart and ivLike below both call clickHeart, so tapping either view runs the same method.
    view = Utils.findRequiredView(source, R.id.tv_heart, "field 'tvHeart' and method 'clickHeart'");
    target.tvHeart = Utils.castView(view, R.id.tv_heart, "field 'tvHeart'", TextView.class);
    view2131362485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeart();
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'imgExpand'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTelePhone = Utils.findRequiredViewAsType(source, R.id.tv_tele_phone, "field 'tvTelePhone'", TextView.class);
    target.tvOpenHour = Utils.findRequiredViewAsType(source, R.id.tv_open_hour, "field 'tvOpenHour'", TextView.class);
    target.tvRentNumCdetail = Utils.findRequiredViewAsType(source, R.id.tv_rent_num_cdetail, "field 'tvRentNumCdetail'", TextView.class);
    target.tvReturnNumCdetail = Utils.findRequiredViewAsType(source, R.id.tv_return_num_cdetail, "field 'tvReturnNumCdetail'", TextView.class);
    target.llAcailable = Utils.findRequiredViewAsType(source, R.id.ll_available, "field 'llAcailable'", LinearLayout.class);
    // Bound as a plain View, with no cast.
    target.lineDiscount = Utils.findRequiredView(source, R.id.line_discount, "field 'lineDiscount'");
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'clickHeart'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view2131362114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeart();
      }
    });
    // This and the next three views are found only to attach a click handler; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.img_back_cdetail, "method 'toBack'");
    view2131362005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tele_phone, "method 'toCall'");
    view2131362231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_describe, "method 'showMore'");
    view2131362215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_googlemap, "method 'toGoogleMap'");
    view2131362120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGoogleMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // Clearing target before the other fields means a repeated unbind fails here, not halfway
    // through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.banner = null;
    target.imgNet = null;
    target.tvReload = null;
    target.tvTitle = null;
    target.layout_discount = null;
    target.tvHeart = null;
    target.tvDescribe = null;
    target.imgExpand = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvTelePhone = null;
    target.tvOpenHour = null;
    target.tvRentNumCdetail = null;
    target.tvReturnNumCdetail = null;
    target.llAcailable = null;
    target.lineDiscount = null;
    target.ivLike = null;

    // The anonymous listeners capture target, so removing them stops the views from still
    // referencing the activity.
    view2131362136.setOnClickListener(null);
    view2131362136 = null;
    view2131362485.setOnClickListener(null);
    view2131362485 = null;
    view2131362114.setOnClickListener(null);
    view2131362114 = null;
    view2131362005.setOnClickListener(null);
    view2131362005 = null;
    view2131362231.setOnClickListener(null);
    view2131362231 = null;
    view2131362215.setOnClickListener(null);
    view2131362215 = null;
    view2131362120.setOnClickListener(null);
    view2131362120 = null;
  }
}
