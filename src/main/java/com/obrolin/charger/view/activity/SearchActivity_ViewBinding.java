/*
 * Connects a SearchActivity to its layout. The list and the search box are looked up and stored in
 * the activity's fields. The back image and the clear text are wired to toBack and toClear through
 * debouncing click listeners. The two clicked views are held so that unbind can remove their
 * listeners. SearchActivity receives this binding as the Unbinder from ButterKnife.bind in
 * onCreate and releases it in onDestroy.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f0900ca;

  private View view7f0903f4;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks views up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.lv_auto = Utils.findRequiredViewAsType(source, R.id.lv_auto, "field 'lv_auto'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back_search, "method 'toBack'");
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'toClear'");
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second call, so a binding can be unbound only once; SearchActivity nulls its
    // reference right after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_auto = null;
    target.editText = null;

    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
  }
}
