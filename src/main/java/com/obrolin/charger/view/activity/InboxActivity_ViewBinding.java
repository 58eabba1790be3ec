/*
 * Binds InboxActivity's views from a root view: rvContent gets the recycler view, and the delete
 * and back images call deleteAll and back through debouncing click listeners. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class InboxActivity_ViewBinding implements Unbinder {
  private InboxActivity target;

  /**
   * These two fields keep the clicked views so that unbind can detach their listeners.
   */
  private View view2131362039;

  private View view2131362002;

  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxActivity_ViewBinding(final InboxActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from source, so the layout must contain
    // all three views.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'deleteAll'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131362002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxActivity target = this.target;
    // unbind works once. target is cleared first, so a second call throws here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131362002.setOnClickListener(null);
    view2131362002 = null;
  }
}
