/*
 * Connects MenuLeftFragment's side menu to its layout. The constructor looks up each required view
 * and stores most of them in the fragment's fields. It also attaches a debouncing click listener
 * to each menu entry that calls the matching fragment method. Every clickable view is kept in a
 * private field so unbind can later remove its listener. unbind may run only once. It clears the
 * fragment's fields first, then detaches and forgets each listener.
 */
package com.obrolin.charger.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrolin.charger.R;

public class MenuLeftFragment_ViewBinding implements Unbinder {
  private MenuLeftFragment target;

  /**
   * These click targets are tracked here because layout_header, layout_merchange_list and
   * layout_wepromo have no field in the fragment, and the fragment's fields are nulled before the
   * listeners are removed.
   */
  private View walletView;

  private View recordView;

  private View inviteView;

  private View feedbackView;

  private View settingView;

  private View guideView;

  private View inboxView;

  private View portraitView;

  private View merchangeListView;

  private View wePromoView;

  @UiThread
  public MenuLeftFragment_ViewBinding(final MenuLeftFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views get a typed lookup and no handler. A view of another type under the id
    // throws here.
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
    // Every menu entry follows the same steps: look up the view, store it in the fragment field,
    // keep a private copy, then attach a handler. The debouncing listener drops clicks that arrive
    // in quick succession.
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layout_wallet' and method 'toWallet'");
    target.layout_wallet = view;
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "field 'layout_record' and method 'toRecord'");
    target.layout_record = view;
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'layout_invite' and method 'toInvite'");
    target.layout_invite = view;
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "field 'layout_feedback' and method 'toFeedback'");
    target.layout_feedback = view;
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layout_setting' and method 'toSetting'");
    target.layout_setting = view;
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_userguide, "field 'layout_userguide' and method 'toGuide'");
    target.layout_userguide = view;
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_inbox, "field 'layout_inbox' and method 'toLayoutInbox'");
    target.layout_inbox = view;
    inboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLayoutInbox();
      }
    });
    // Bound only for its click; the fragment gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'toPortrait'");
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPortrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_merchange_list, "method 'toMerchangeList'");
    merchangeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMerchangeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wepromo, "method 'toLayoutWePromo'");
    wePromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLayoutWePromo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuLeftFragment target = this.target;
    // Nulling target before clearing makes a repeated call throw instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that were assigned to fragment fields are cleared here; the three click-only
    // views never were.
    target.img_header = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_money_total = null;
    target.layout_wallet = null;
    target.layout_record = null;
    target.layout_invite = null;
    target.layout_feedback = null;
    target.layout_setting = null;
    target.layout_userguide = null;
    target.layout_inbox = null;

    // Each listener holds target, so it is detached before its reference is dropped, and the views
    // stop calling into the fragment.
    walletView.setOnClickListener(null);
    walletView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    inboxView.setOnClickListener(null);
    inboxView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
    merchangeListView.setOnClickListener(null);
    merchangeListView = null;
    wePromoView.setOnClickListener(null);
    wePromoView = null;
  }
}
