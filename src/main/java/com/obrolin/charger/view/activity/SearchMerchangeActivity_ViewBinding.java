/*
 * Binds SearchMerchangeActivity's views and sends its clicks and text edits to the activity's
 * methods. unbind undoes the wiring. The constructor looks up each view under a root view and
 * stores it in the activity's fields. It keeps the views that get listeners so unbind can detach
 * exactly those listeners later. A binding must be built before unbind is called, and it can be
 * unbound only once.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchMerchangeActivity_ViewBinding implements Unbinder {
  private SearchMerchangeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the reset view. The other click target
   * is handled the same way.
   */
  private View view2131362539;

  private View view2131361960;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the very same object
   * that was added.
   */
  private TextWatcher view2131361960TextWatcher;

  private View view2131362113;

  @UiThread
  public SearchMerchangeActivity_ViewBinding(SearchMerchangeActivity target) {
    // The window's decor view is the root, so the ids are looked up anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMerchangeActivity_ViewBinding(final SearchMerchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails straight away if the id is missing from the layout, so a renamed view
    // breaks binding here and not later on use.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view2131362539 = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // so onViewClicked does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'searchCharge'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131361960 = view;
    view2131361960TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Each keystroke, paste or deletion passes the whole current text to searchCharge, so the
        // search runs on every change and not once editing ends.
        target.searchCharge(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361960TextWatcher);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.cbPromotion = Utils.findRequiredViewAsType(source, R.id.cb_promotion, "field 'cbPromotion'", CheckBox.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // This view is bound only for clicks and gets no field. It shares onViewClicked with tvReset,
    // so that method must tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_left_menu, "method 'onViewClicked'");
    view2131362113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMerchangeActivity target = this.target;
    // A second unbind throws here instead of failing on listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReset = null;
    target.etSearch = null;
    target.flowlayout = null;
    target.cbPromotion = null;
    target.llSelect = null;
    target.rvContent = null;

    view2131362539.setOnClickListener(null);
    view2131362539 = null;
    ((TextView) view2131361960).removeTextChangedListener(view2131361960TextWatcher);
    view2131361960TextWatcher = null;
    view2131361960 = null;
    view2131362113.setOnClickListener(null);
    view2131362113 = null;
  }
}
