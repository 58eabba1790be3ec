/*
 * Fills a CoffeeActivity's injected fields from two providers: the navigator used for the top-up
 * screen and the CoffeePresenter. injectMembers sets both fields, and injectPresenter sets only
 * the presenter.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.CoffeePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoffeeActivity_MembersInjector implements MembersInjector<CoffeeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoffeePresenter> presenterProvider;

  public CoffeeActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<CoffeePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoffeeActivity> create(
      Provider<Navigator> navigatorProvider, Provider<CoffeePresenter> presenterProvider) {
    return new CoffeeActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CoffeeActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each provider for every injection, so each activity gets whatever
    // instance its provider returns at that moment.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves navigator untouched.
   */
  public static void injectPresenter(
      CoffeeActivity instance, Provider<CoffeePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
