/*
 * Fills the navigator and presenter fields of a ChargeDetailActivity from two providers, with each
 * field taking one value per injection call. The static injectPresenter sets only the presenter.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.ShopListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeDetailActivity_MembersInjector
    implements MembersInjector<ChargeDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ShopListPresenter> presenterProvider;

  public ChargeDetailActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ShopListPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargeDetailActivity> create(
      Provider<Navigator> navigatorProvider, Provider<ShopListPresenter> presenterProvider) {
    return new ChargeDetailActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  /**
   * Fails with a NullPointerException on a null instance; otherwise both fields are set.
   */
  @Override
  public void injectMembers(ChargeDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ChargeDetailActivity instance, Provider<ShopListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
