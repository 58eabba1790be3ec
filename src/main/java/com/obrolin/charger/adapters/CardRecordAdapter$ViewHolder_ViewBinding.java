/*
 * Binds the card row's icon, label and default switch into a CardRecordAdapter.ViewHolder and
 * clears all three on unbind.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

/**
 * Fills the card row's fields by id from view_item_card_record.
 */
public class CardRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardRecordAdapter.ViewHolder target;

  @UiThread
  public CardRecordAdapter$ViewHolder_ViewBinding(CardRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, quoting the field,
    // so a layout mismatch fails as soon as the holder is created.
    target.img_card_record = Utils.findRequiredViewAsType(source, R.id.img_card_record, "field 'img_card_record'", ImageView.class);
    target.tv_card_record = Utils.findRequiredViewAsType(source, R.id.tv_card_record, "field 'tv_card_record'", TextView.class);
    target.switch_default_card_record = Utils.findRequiredViewAsType(source, R.id.switch_default_card_record, "field 'switch_default_card_record'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind fails the check instead of clearing
    // again.
    this.target = null;

    target.img_card_record = null;
    target.tv_card_record = null;
    target.switch_default_card_record = null;
  }
}
