/*
 * Fills a SearchMerchangeActivity's injected fields from Dagger providers. injectMembers assigns
 * navigator and presenter, taking one get() from each provider on every call. injectPresenter
 * assigns only the presenter. Both work by direct field assignment.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.ShopListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMerchangeActivity_MembersInjector implements MembersInjector<SearchMerchangeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ShopListPresenter> presenterProvider;

  public SearchMerchangeActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ShopListPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchMerchangeActivity> create(
      Provider<Navigator> navigatorProvider, Provider<ShopListPresenter> presenterProvider) {
    return new SearchMerchangeActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchMerchangeActivity instance) {
    if (instance == null) {
      // A null instance fails at once with a clear message instead of a bare dereference.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SearchMerchangeActivity instance, Provider<ShopListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
