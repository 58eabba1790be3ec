/*
 * Dagger injector for OrderActivity. create wraps two providers, and injectMembers assigns
 * navigator and then presenter from them onto a given activity through direct field writes.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected fields, navigator and presenter.
 */
public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<OrderPresenter> presenterProvider;

  public OrderActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<OrderPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderActivity> create(
      Provider<Navigator> navigatorProvider, Provider<OrderPresenter> presenterProvider) {
    return new OrderActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    // A null activity throws at once, so neither provider is touched.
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
      OrderActivity instance, Provider<OrderPresenter> presenterProvider) {
    // Has no null check, so a null instance fails with NullPointerException on the assignment.
    instance.presenter = presenterProvider.get();
  }
}
