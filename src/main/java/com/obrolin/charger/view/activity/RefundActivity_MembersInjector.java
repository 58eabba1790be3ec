/*
 * Fills RefundActivity's injected fields from two providers. injectMembers sets navigator and
 * presenter together, while the static injectPresenter sets only the presenter. create just wraps
 * the providers in a new injector.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.RefundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundActivity_MembersInjector implements MembersInjector<RefundActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<RefundPresenter> presenterProvider;

  public RefundActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<RefundPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RefundActivity> create(
      Provider<Navigator> navigatorProvider, Provider<RefundPresenter> presenterProvider) {
    return new RefundActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RefundActivity instance) {
    // A null instance fails with an explicit message here, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers for values; whether these are new or shared objects depends on
    // how the providers are scoped.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, leaving navigator as it was.
   */
  public static void injectPresenter(
      RefundActivity instance, Provider<RefundPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
