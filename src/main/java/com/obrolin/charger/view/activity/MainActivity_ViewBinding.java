/*
 * Connects the main screen's layout to a MainActivity: it fills about forty view fields and wires
 * fifteen click targets to activity methods. The constructor resolves every view by resource id in
 * a source view, casts typed fields to the expected widget class, and attaches a debouncing click
 * listener to each clickable view. Clickable views are also kept in this object's own fields, and
 * unbind uses them to detach the listeners after nulling every activity field the constructor set.
 * The activity fields are unusable until the constructor returns and are null again after unbind.
 */
package com.obrolin.charger.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as proof that bindings were
   * already cleared.
   */
  private MainActivity target;

  /**
   * The fifteen View fields below exist so unbind can reach each clickable view and remove its
   * listener, including views the activity has no field for.
   */
  private View imgLeftMenuView;

  private View layoutDetailView;

  private View llScanView;

  private View flRightView;

  private View imgReportView;

  private View layoutLocationView;

  private View layoutHelpView;

  private View layoutShopView;

  private View layoutOrderView;

  private View layoutRefreshView;

  private View tvChargeView;

  private View ibClockView;

  private View tvReloadView;

  private View imgCloseReturnView;

  private View llCloseUmbrellaView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks the view up and checks its class; either a missing id or a
    // wrong widget type stops binding with an exception quoting the description.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // A single lookup feeds both the img_left_menu field and the openLeftMenu listener, so the
    // field and the click target are the same view object.
    view = Utils.findRequiredView(source, R.id.img_left_menu, "field 'img_left_menu' and method 'openLeftMenu'");
    target.img_left_menu = Utils.castView(view, R.id.img_left_menu, "field 'img_left_menu'", ImageView.class);
    imgLeftMenuView = view;
    // The anonymous listener captures the final target parameter, keeping the activity reachable
    // from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLeftMenu();
      }
    });
    target.img_zb_main = Utils.findRequiredViewAsType(source, R.id.img_zb_main, "field 'img_zb_main'", ImageView.class);
    target.tv_title_main = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tv_title_main'", TextView.class);
    // The field name differs from the resource id here: layout_detail is bound to
    // layout_detail_main. It is stored as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.layout_detail_main, "field 'layout_detail' and method 'toDetail'");
    target.layout_detail = view;
    layoutDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    // The fields in this run take ids with a _main suffix, such as tv_address from
    // tv_address_main, so renaming a layout id means changing the id here, not the field name.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address_main, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_main, "field 'tv_name'", TextView.class);
    target.tv_ready = Utils.findRequiredViewAsType(source, R.id.tv_num_ready_main, "field 'tv_ready'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_num_empty_main, "field 'tv_empty'", TextView.class);
    // Stored as a plain View, so no widget type is checked; the same holds for ll_banner and
    // layout_net_error below.
    target.tv_detail_main = Utils.findRequiredView(source, R.id.tv_detail_main, "field 'tv_detail_main'");
    target.tv_title_return = Utils.findRequiredViewAsType(source, R.id.tv_title_return, "field 'tv_title_return'", TextView.class);
    target.ll_banner = Utils.findRequiredView(source, R.id.ll_banner_main, "field 'll_banner'");
    target.layout_net_error = Utils.findRequiredView(source, R.id.layout_net_error, "field 'layout_net_error'");
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'openScan'");
    target.ll_scan = Utils.castView(view, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScan();
      }
    });
    target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    // flRight is cast to FrameLayout; a layout that changes this view to another type fails at
    // this cast.
    view = Utils.findRequiredView(source, R.id.fl_right, "field 'flRight' and method 'clickRightMenu'");
    target.flRight = Utils.castView(view, R.id.fl_right, "field 'flRight'", FrameLayout.class);
    flRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_report, "field 'img_report' and method 'toOrderReport'");
    target.img_report = Utils.castView(view, R.id.img_report, "field 'img_report'", ImageView.class);
    imgReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderReport();
      }
    });
    // layout_location and the other layout_ fields below are kept as plain Views while also
    // receiving click handlers.
    view = Utils.findRequiredView(source, R.id.layout_location, "field 'layout_location' and method 'reLocate'");
    target.layout_location = view;
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "field 'layout_help' and method 'info'");
    target.layout_help = view;
    layoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    // Start of the views used for the return details: these fields are only looked up and get no
    // click handler.
    target.layout_return = Utils.findRequiredView(source, R.id.layout_return_main, "field 'layout_return'");
    target.tv_error_return = Utils.findRequiredViewAsType(source, R.id.tv_error_return, "field 'tv_error_return'", TextView.class);
    target.tv_chargeid_return = Utils.findRequiredViewAsType(source, R.id.tv_chargeid_return, "field 'tv_chargeid_return'", TextView.class);
    target.tv_time_return = Utils.findRequiredViewAsType(source, R.id.tv_time_return, "field 'tv_time_return'", TextView.class);
    target.tv_currency_return = Utils.findRequiredViewAsType(source, R.id.tv_currency_return, "field 'tv_currency_return'", TextView.class);
    target.tv_fee_return = Utils.findRequiredViewAsType(source, R.id.tv_fee_return, "field 'tv_fee_return'", TextView.class);
    target.tv_user_currency_return = Utils.findRequiredViewAsType(source, R.id.tv_user_currency_return, "field 'tv_user_currency_return'", TextView.class);
    target.tv_remain_return = Utils.findRequiredViewAsType(source, R.id.tv_remain_return, "field 'tv_remain_return'", TextView.class);
    // The click handler is toMerchangeList, spelled as the activity method is named; renaming
    // either side breaks the call.
    view = Utils.findRequiredView(source, R.id.layout_shop, "field 'layout_shop' and method 'toMerchangeList'");
    target.layout_shop = view;
    layoutShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMerchangeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'layout_order' and method 'toOrder'");
    target.layout_order = view;
    layoutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refresh, "field 'layout_refresh' and method 'toRefresh'");
    target.layout_refresh = view;
    layoutRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRefresh();
      }
    });
    // img_brand is looked up between the clickable layouts but has no listener.
    target.img_brand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'img_brand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tv_charge' and method 'toChargeMap'");
    target.tv_charge = Utils.castView(view, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChargeMap();
      }
    });
    // These order and umbrella fields are read-only bindings; only ll_close_umbrella, further
    // down, gets a click handler.
    target.tv_brella = Utils.findRequiredViewAsType(source, R.id.tv_brella, "field 'tv_brella'", TextView.class);
    target.img_close_umbrella = Utils.findRequiredViewAsType(source, R.id.img_close_umbrella, "field 'img_close_umbrella'", ImageView.class);
    target.tv_umbrella_return = Utils.findRequiredViewAsType(source, R.id.tv_umbrella_return, "field 'tv_umbrella_return'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // From here on the views have handlers but no activity field, so only this object's references
    // let unbind reach them.
    view = Utils.findRequiredView(source, R.id.ib_clock, "method 'clickIbClock'");
    ibClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIbClock();
      }
    });
    // One click calls two activity methods in a fixed order.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'toReload' and method 'reload'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toReload always runs before reload on the same click, so any state reload depends on
        // must be set up by toReload first.
        target.toReload();
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_return, "method 'close'");
    imgCloseReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Last binding; if any earlier lookup threw, no listeners after that point were attached.
    view = Utils.findRequiredView(source, R.id.ll_close_umbrella, "method 'closeUmbrella'");
    llCloseUmbrellaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeUmbrella();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be nulled after this.target is cleared.
    MainActivity target = this.target;
    // Calling unbind twice throws here rather than failing later on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled, so activity code running after unbind
    // must not touch these views.
    target.drawer = null;
    target.rl = null;
    target.img_left_menu = null;
    target.img_zb_main = null;
    target.tv_title_main = null;
    target.layout_detail = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_ready = null;
    target.tv_empty = null;
    target.tv_detail_main = null;
    target.tv_title_return = null;
    target.ll_banner = null;
    target.layout_net_error = null;
    target.ll_scan = null;
    target.img_scan = null;
    target.img_search = null;
    target.flRight = null;
    target.img_report = null;
    target.layout_location = null;
    target.layout_help = null;
    target.layout_return = null;
    target.tv_error_return = null;
    target.tv_chargeid_return = null;
    target.tv_time_return = null;
    target.tv_currency_return = null;
    target.tv_fee_return = null;
    target.tv_user_currency_return = null;
    target.tv_remain_return = null;
    target.layout_shop = null;
    target.layout_order = null;
    target.layout_refresh = null;
    target.img_brand = null;
    target.tv_charge = null;
    target.tv_brella = null;
    target.img_close_umbrella = null;
    target.tv_umbrella_return = null;
    target.rvOrder = null;
    target.llOrder = null;
    target.tvOrderNum = null;

    // Each listener is removed before its view reference is dropped; removing them breaks the path
    // from the views to the activity through the captured target.
    imgLeftMenuView.setOnClickListener(null);
    imgLeftMenuView = null;
    layoutDetailView.setOnClickListener(null);
    layoutDetailView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    flRightView.setOnClickListener(null);
    flRightView = null;
    imgReportView.setOnClickListener(null);
    imgReportView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    layoutHelpView.setOnClickListener(null);
    layoutHelpView = null;
    layoutShopView.setOnClickListener(null);
    layoutShopView = null;
    layoutOrderView.setOnClickListener(null);
    layoutOrderView = null;
    layoutRefreshView.setOnClickListener(null);
    layoutRefreshView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    ibClockView.setOnClickListener(null);
    ibClockView = null;
    // tv_reload had a single listener calling two methods, so one removal clears both.
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    imgCloseReturnView.setOnClickListener(null);
    imgCloseReturnView = null;
    llCloseUmbrellaView.setOnClickListener(null);
    llCloseUmbrellaView = null;
  }
}
