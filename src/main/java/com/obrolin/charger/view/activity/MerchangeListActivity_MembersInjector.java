/*
 * Fills MerchangeListActivity's navigator and presenter fields from two Dagger providers. get() is
 * called anew on every injection, so scoping rests with the providers.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.ShopListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchangeListActivity_MembersInjector implements MembersInjector<MerchangeListActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ShopListPresenter> presenterProvider;

  public MerchangeListActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ShopListPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MerchangeListActivity> create(
      Provider<Navigator> navigatorProvider, Provider<ShopListPresenter> presenterProvider) {
    return new MerchangeListActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MerchangeListActivity instance) {
    // A null target fails at once, before either field is set.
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
      MerchangeListActivity instance, Provider<ShopListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
