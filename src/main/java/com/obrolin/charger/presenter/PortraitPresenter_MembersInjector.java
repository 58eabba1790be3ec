/*
 * Sets the restRetrofitManager field of a PortraitPresenter, taking a value from the provider on
 * every injection. injectMembers is the path used through the factory, while
 * injectRestRetrofitManager sets the same field for a given instance and provider.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavaDoc")
public final class PortraitPresenter_MembersInjector implements MembersInjector<PortraitPresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public PortraitPresenter_MembersInjector(Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<PortraitPresenter> create(Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new PortraitPresenter_MembersInjector(restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(PortraitPresenter instance) {
    // A null instance is rejected with an explicit message before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectRestRetrofitManager(PortraitPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
