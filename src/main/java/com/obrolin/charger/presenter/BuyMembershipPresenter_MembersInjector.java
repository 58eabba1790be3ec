/*
 * Sets BuyMembershipPresenter's single injected field, the RestRetrofitManager, from the provider
 * supplied at construction, assigning the package-private field directly.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyMembershipPresenter_MembersInjector implements MembersInjector<BuyMembershipPresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public BuyMembershipPresenter_MembersInjector(Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  @Override
  public void injectMembers(BuyMembershipPresenter instance) {
    // Rejects a null target with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static MembersInjector<BuyMembershipPresenter> create(Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new BuyMembershipPresenter_MembersInjector(restRetrofitManagerProvider);
  }

  /**
   * Static variant that sets the field alone and skips the null check.
   */
  public static void injectRestRetrofitManager(BuyMembershipPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
