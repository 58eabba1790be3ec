/*
 * Fills MenuLeftFragment's navigator and dbService fields from Dagger providers. injectMembers
 * sets both fields. The static methods each set one field from a provider the caller passes in.
 * Each assignment calls get() anew, so whether instances are shared depends on how each provider
 * is scoped.
 */
package com.obrolin.charger.view.fragment;

import com.obrolin.charger.db.DbService;
import com.obrolin.charger.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuLeftFragment_MembersInjector implements MembersInjector<MenuLeftFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<DbService> dbServiceProvider;

  /**
   * Holds the providers without calling them, so nothing is resolved until injection.
   */
  public MenuLeftFragment_MembersInjector(Provider<Navigator> navigatorProvider, Provider<DbService> dbServiceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  public static MembersInjector<MenuLeftFragment> create(Provider<Navigator> navigatorProvider, Provider<DbService> dbServiceProvider) {
    return new MenuLeftFragment_MembersInjector(navigatorProvider, dbServiceProvider);
  }

  @Override
  public void injectMembers(MenuLeftFragment instance) {
    // Fails fast with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.dbService = dbServiceProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check, and a null instance throws on the field
   * assignment.
   */
  public static void injectNavigator(MenuLeftFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectDbService(MenuLeftFragment instance, Provider<DbService> dbServiceProvider) {
    instance.dbService = dbServiceProvider.get();
  }
}
