/*
 * Dagger injector for PaymentActivity. It holds providers for the navigator and the PayPresenter,
 * and injectMembers fills both activity fields from them in that order.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected fields, navigator and presenter.
 */
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<Navigator> navigatorProvider;

  /**
   * Its get() result is written to the activity as is, without further checks.
   */
  private final Provider<PayPresenter> presenterProvider;

  public PaymentActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<PayPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<Navigator> navigatorProvider, Provider<PayPresenter> presenterProvider) {
    return new PaymentActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Throws before any provider call when the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves navigator as it is.
   */
  public static void injectPresenter(
      PaymentActivity instance, Provider<PayPresenter> presenterProvider) {
    // A null instance throws NullPointerException here, because this path has no explicit check.
    instance.presenter = presenterProvider.get();
  }
}
