/*
 * Attaches a UserGuideAdapter.ViewHolder's image and two text views by resource id, checking that
 * each has the expected widget type, and nulls them in unbind. Because unbind clears the target
 * reference first, a second call throws IllegalStateException instead of clearing twice.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class UserGuideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserGuideAdapter.ViewHolder target;

  @UiThread
  public UserGuideAdapter$ViewHolder_ViewBinding(UserGuideAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view cannot be cast to ImageView;
    // the quoted text names the field in the error.
    target.img_user_guide = Utils.findRequiredViewAsType(source, R.id.img_user_guide, "field 'img_user_guide'", ImageView.class);
    target.tv_title_guide = Utils.findRequiredViewAsType(source, R.id.tv_title_guide, "field 'tv_title_guide'", TextView.class);
    target.tv_content_guide = Utils.findRequiredViewAsType(source, R.id.tv_content_guide, "field 'tv_content_guide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_guide = null;
    target.tv_title_guide = null;
    target.tv_content_guide = null;
  }
}
