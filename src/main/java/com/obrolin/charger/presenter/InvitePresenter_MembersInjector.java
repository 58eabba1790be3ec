/*
 * Fills InvitePresenter's injected fields from providers. injectMembers sets manager and
 * restRetrofitManager and rejects a null target with NullPointerException, while the static
 * helpers each set one field. Each assignment calls the provider's get(), so whether presenters
 * share these objects depends on how the providers are scoped.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitePresenter_MembersInjector implements MembersInjector<InvitePresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public InvitePresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<InvitePresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new InvitePresenter_MembersInjector(managerProvider, restRetrofitManagerProvider);
  }

  /**
   * Assigns straight to the presenter's package-visible fields, which is why those fields are not
   * private.
   */
  @Override
  public void injectMembers(InvitePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectManager(
      InvitePresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      InvitePresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
