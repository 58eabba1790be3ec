/*
 * Sets the one injectable field of WePromoPresenter, restRetrofitManager, from a Provider captured
 * by the constructor or through create.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WePromoPresenter_MembersInjector implements MembersInjector<WePromoPresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public WePromoPresenter_MembersInjector(Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<WePromoPresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new WePromoPresenter_MembersInjector(restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(WePromoPresenter instance) {
    // A null target fails with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on each injection, so whether presenters share a manager depends on the provider's
    // own scope.
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  /**
   * A static variant for a caller that holds its own provider; unlike injectMembers, it has no
   * null check.
   */
  public static void injectRestRetrofitManager(WePromoPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
