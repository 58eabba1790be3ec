/*
 * Attaches a TopupNewAdapter.ViewHolder's container view and text view by resource id when
 * constructed, and unbind nulls both fields again; because unbind also drops the target reference,
 * calling it a second time throws IllegalStateException.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class TopupNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopupNewAdapter.ViewHolder target;

  @UiThread
  public TopupNewAdapter$ViewHolder_ViewBinding(TopupNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // in that error message.
    target.rv_container = Utils.findRequiredView(source, R.id.rv_container_newitem, "field 'rv_container'");
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content_item_topup, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopupNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_container = null;
    target.tv_content = null;
  }
}
