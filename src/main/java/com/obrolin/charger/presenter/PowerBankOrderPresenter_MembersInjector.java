/*
 * Fills the two manager fields of a PowerBankOrderPresenter, each from its own provider: the
 * RetrofitManager used for polling and the RestRetrofitManager used for the user and open clients.
 * injectMembers sets both in one pass for the factory, while each static method sets a single
 * field for a given instance.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavaDoc")
public final class PowerBankOrderPresenter_MembersInjector implements MembersInjector<PowerBankOrderPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public PowerBankOrderPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<PowerBankOrderPresenter> create(
      Provider<RetrofitManager> managerProvider, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new PowerBankOrderPresenter_MembersInjector(managerProvider, restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(PowerBankOrderPresenter instance) {
    // A null target is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on each injection, in this order.
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectManager(PowerBankOrderPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      PowerBankOrderPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
