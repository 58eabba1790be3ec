/*
 * Connects CardDetailActivity to its layout: it looks up the required views, stores them in the
 * activity's fields and attaches debounced click listeners that call setDefault, delete and
 * toBack. The clicked views are kept so that unbind can detach their listeners and clear every
 * reference it set.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  /**
   * The three view fields hold the views that got listeners, so unbind can remove them again.
   */
  private View view2131362004;

  private View view2131362148;

  private View view2131362176;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type_detail, "field 'tv_card_type'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number_detail, "field 'tv_card_number'", TextView.class);
    // layout_left is both a field and a click target, so one lookup serves both, and a missing
    // view fails with this description.
    view = Utils.findRequiredView(source, R.id.layout_left, "field 'layout_left' and method 'setDefault'");
    target.layout_left = view;
    view2131362148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_right, "field 'layout_right' and method 'delete'");
    target.layout_right = view;
    view2131362176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // The back image gets a listener only and no field.
    view = Utils.findRequiredView(source, R.id.img_back_carddetail, "method 'toBack'");
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  /**
   * A second call throws, because the target is cleared on the first one. Fields are nulled before
   * listeners are removed, and neither step depends on the other.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_card_type = null;
    target.tv_card_number = null;
    target.layout_left = null;
    target.layout_right = null;

    view2131362148.setOnClickListener(null);
    view2131362148 = null;
    view2131362176.setOnClickListener(null);
    view2131362176 = null;
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
  }
}
