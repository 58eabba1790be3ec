/*
 * Fills AccountPresenter's two injected fields, the RetrofitManager and the RestRetrofitManager,
 * from the providers given at construction. The fields are package-private, so this class in the
 * same package can assign them directly.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenter_MembersInjector implements MembersInjector<AccountPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public AccountPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  @Override
  public void injectMembers(AccountPresenter instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so whether two presenters share a manager
    // depends on how the providers are scoped.
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static MembersInjector<AccountPresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new AccountPresenter_MembersInjector(managerProvider, restRetrofitManagerProvider);
  }

  /**
   * The static helpers each set one field from a provider, without the null check that
   * injectMembers applies.
   */
  public static void injectManager(AccountPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(AccountPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
