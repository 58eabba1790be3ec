/*
 * Supplies a WePromoActivity with its navigator and presenter by pulling one instance from each
 * Provider kept since construction; injectMembers sets both fields, while the static
 * injectPresenter sets only the presenter.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.WePromoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WePromoActivity_MembersInjector implements MembersInjector<WePromoActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<WePromoPresenter> presenterProvider;

  public WePromoActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<WePromoPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WePromoActivity> create(
      Provider<Navigator> navigatorProvider, Provider<WePromoPresenter> presenterProvider) {
    return new WePromoActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WePromoActivity instance) {
    // Rejects a null target at once, so the failure names injection rather than showing up later
    // as a field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether activities share an instance depends on the
    // provider's own scoping.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      WePromoActivity instance, Provider<WePromoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
