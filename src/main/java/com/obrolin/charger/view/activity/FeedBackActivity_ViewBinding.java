/*
 * Binds the feedback screen's edit box into the activity's edit field. It gives the back and
 * submit views debounced listeners that call toBack and toSubmit. unbind clears the field and both
 * listeners and may run only once.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131362009;

  private View view2131362556;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not an EditText.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'edit'", EditText.class);
    view2131362009 = Utils.findRequiredView(source, R.id.img_back_feedback, "method 'toBack'");
    // Debounced, so a repeated tap before the main loop runs again does not call the handler
    // twice.
    view2131362009.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view2131362556 = Utils.findRequiredView(source, R.id.tv_submit_feedback, "method 'toSubmit'");
    view2131362556.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;

    view2131362009.setOnClickListener(null);
    view2131362009 = null;
    view2131362556.setOnClickListener(null);
    view2131362556 = null;
  }
}
