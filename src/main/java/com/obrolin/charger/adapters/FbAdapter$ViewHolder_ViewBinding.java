/*
 * Wires a FbAdapter.ViewHolder to its row views and later releases them. ButterKnife.bind in the
 * holder's constructor creates it, and unbind undoes it.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class FbAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FbAdapter.ViewHolder target;

  @UiThread
  public FbAdapter$ViewHolder_ViewBinding(FbAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // missing either id fails here when the row is created.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox_feedback, "field 'checkbox'", CheckBox.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content_feedback, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FbAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.tv_content = null;
  }
}
