/*
 * Fills the RestRetrofitManager field of a CoffeePresenter from a Provider, as
 * CoffeePresenter_Factory needs after construction. The static injectManager does the same write
 * for callers that hold only a provider, and each call asks the provider again.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoffeePresenter_MembersInjector implements MembersInjector<CoffeePresenter> {
  private final Provider<RestRetrofitManager> managerProvider;

  public CoffeePresenter_MembersInjector(Provider<RestRetrofitManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CoffeePresenter> create(
      Provider<RestRetrofitManager> managerProvider) {
    return new CoffeePresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(CoffeePresenter instance) {
    // Null targets fail fast with NullPointerException, and the provider is not called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
  }

  public static void injectManager(
      CoffeePresenter instance, Provider<RestRetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
