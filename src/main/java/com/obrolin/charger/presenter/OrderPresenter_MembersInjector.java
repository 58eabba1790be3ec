/*
 * Fills OrderPresenter's single injected field, the RestRetrofitManager, from a provider.
 * injectMembers throws NullPointerException for a null target, while injectManager sets the same
 * field without that check. Each call asks the provider again through get.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPresenter_MembersInjector implements MembersInjector<OrderPresenter> {
  private final Provider<RestRetrofitManager> managerProvider;

  public OrderPresenter_MembersInjector(Provider<RestRetrofitManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<OrderPresenter> create(
      Provider<RestRetrofitManager> managerProvider) {
    return new OrderPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(OrderPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
  }

  public static void injectManager(
      OrderPresenter instance, Provider<RestRetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
