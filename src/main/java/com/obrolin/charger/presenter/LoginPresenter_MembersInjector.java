/*
 * Sets LoginPresenter's two injected fields, the RetrofitManager and the RestRetrofitManager, from
 * providers. injectMembers fills both at once and rejects a null target with NullPointerException,
 * while each static helper fills one field without that check. Every assignment asks its provider
 * again at that moment.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public LoginPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new LoginPresenter_MembersInjector(managerProvider, restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are package-private, which lets this class in the same package assign them
    // directly.
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectManager(
      LoginPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      LoginPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
