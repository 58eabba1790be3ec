/*
 * Sets the injected RestRetrofitManager field of a ShopListPresenter from a provider kept since
 * construction. injectMembers throws NullPointerException for a null instance before assigning.
 * injectRestRetrofitManager does the same assignment from a provider passed per call, without that
 * check.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopListPresenter_MembersInjector implements MembersInjector<ShopListPresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public ShopListPresenter_MembersInjector(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<ShopListPresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new ShopListPresenter_MembersInjector(restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(ShopListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write, which needs the field to stay non-private; the provider's get decides
    // whether the manager is shared.
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectRestRetrofitManager(
      ShopListPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
