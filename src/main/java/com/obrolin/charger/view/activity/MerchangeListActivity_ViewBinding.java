/*
 * Butter Knife binding that finds the activity's five views by id under a source view and stores
 * them in its fields. It also routes clicks on the left and right menu images to openLeftMenu and
 * openRightMenu through debouncing listeners. unbind undoes all of this, and it can run only once.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class MerchangeListActivity_ViewBinding implements Unbinder {
  private MerchangeListActivity target;

  private View view2131362061;

  private View view2131362078;

  @UiThread
  public MerchangeListActivity_ViewBinding(MerchangeListActivity target) {
    // The default source is the window's decor view, so binding must happen after setContentView.
    // MerchangeListActivity does this in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchangeListActivity_ViewBinding(final MerchangeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that names the field and method when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_left_menu, "field 'imgLeftMenu' and method 'openLeftMenu'");
    target.imgLeftMenu = Utils.castView(view, R.id.img_left_menu, "field 'imgLeftMenu'", ImageView.class);
    // The view is kept so that unbind can remove its click listener later.
    view2131362061 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLeftMenu();
      }
    });
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_right_menu, "field 'imgRightMenu' and method 'openRightMenu'");
    target.imgRightMenu = Utils.castView(view, R.id.img_right_menu, "field 'imgRightMenu'", ImageView.class);
    view2131362078 = view;
    // Clicks are debounced here too, so a double tap does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRightMenu();
      }
    });
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchangeListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding view references after unbinding.
    target.imgLeftMenu = null;
    target.tvTitleMain = null;
    target.rvContent = null;
    target.imgRightMenu = null;
    target.srlContent = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    view2131362061.setOnClickListener(null);
    view2131362061 = null;
    view2131362078.setOnClickListener(null);
    view2131362078 = null;
  }
}
