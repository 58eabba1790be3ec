/*
 * Connects ReportActivity to its layout. The constructor looks up eleven views under a root and
 * assigns them to the activity's fields. It also attaches debouncing click listeners to five
 * views, which call toAdd, toBack, setDefault, toSubmit and toScan. Each clicked view is kept in
 * its own field so unbind can detach its listener. unbind nulls the activity's view fields and
 * those listeners. It may run once only, and a second call throws IllegalStateException.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Each of the five View fields holds one clicked view until unbind clears it.
   */
  private View view2131362075;

  private View view2131362016;

  private View view2131362545;

  private View view2131362557;

  private View view2131362326;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches from the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has the wrong
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_report, "field 'tv_title'", TextView.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast_report, "field 'tv_toast'", TextView.class);
    target.rv_report = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rv_report'", RecyclerView.class);
    // img_report is looked up once and used twice. castView checks that it is an ImageView for the
    // field, and the same view gets the toAdd listener.
    view = Utils.findRequiredView(source, R.id.img_report, "field 'img_report' and method 'toAdd'");
    target.img_report = Utils.castView(view, R.id.img_report, "field 'img_report'", ImageView.class);
    view2131362075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAdd();
      }
    });
    target.img_id_report = Utils.findRequiredViewAsType(source, R.id.img_id_report, "field 'img_id_report'", ImageView.class);
    target.tv_id_report = Utils.findRequiredViewAsType(source, R.id.tv_id_report, "field 'tv_id_report'", TextView.class);
    target.edit_comment = Utils.findRequiredViewAsType(source, R.id.edit_comment_report, "field 'edit_comment'", EditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email_report, "field 'edit_email'", EditText.class);
    target.img_email_report = Utils.findRequiredViewAsType(source, R.id.img_email_report, "field 'img_email_report'", ImageView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right_report, "field 'img_right'", ImageView.class);
    // ll_pic_container is typed as a plain View, so there is no type check and any view with that
    // id fits.
    target.ll_pic_container = Utils.findRequiredView(source, R.id.ll_pic_container, "field 'll_pic_container'");
    view = Utils.findRequiredView(source, R.id.img_back_report, "method 'toBack'");
    view2131362016 = view;
    // Debouncing stops a quick double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_default, "method 'setDefault'");
    view2131362545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_report, "method 'toSubmit'");
    view2131362557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
    // The rv_id_report view starts the scanner, which fills cabinetId when it returns.
    view = Utils.findRequiredView(source, R.id.rv_id_report, "method 'toScan'");
    view2131362326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Reading target and then nulling it means a second unbind throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ReportActivity calls unbind from onDestroy, after presenter.destroy; any later use of these
    // fields sees null.
    target.tv_title = null;
    target.tv_toast = null;
    target.rv_report = null;
    target.img_report = null;
    target.img_id_report = null;
    target.tv_id_report = null;
    target.edit_comment = null;
    target.edit_email = null;
    target.img_email_report = null;
    target.img_right = null;
    target.ll_pic_container = null;

    // Each removal relies on the constructor having set that field; all five become null here.
    view2131362075.setOnClickListener(null);
    view2131362075 = null;
    view2131362016.setOnClickListener(null);
    view2131362016 = null;
    view2131362545.setOnClickListener(null);
    view2131362545 = null;
    view2131362557.setOnClickListener(null);
    view2131362557 = null;
    view2131362326.setOnClickListener(null);
    view2131362326 = null;
  }
}
