/*
 * Sets the one injectable field of WalletPresenter, restRetrofitManager, from a Provider captured
 * by the constructor or through create.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPresenter_MembersInjector implements MembersInjector<WalletPresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public WalletPresenter_MembersInjector(Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<WalletPresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new WalletPresenter_MembersInjector(restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(WalletPresenter instance) {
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
  public static void injectRestRetrofitManager(WalletPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
