/*
 * Fills the three injectable fields of a UserGuidePresenter (manager, restRetrofitManager and
 * navigator) by asking one Provider for each. The providers are captured once, by the constructor
 * or through create. injectMembers reads from all three on every call, while the static inject
 * methods let a caller set a single field from a provider of its own.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGuidePresenter_MembersInjector implements MembersInjector<UserGuidePresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public UserGuidePresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<UserGuidePresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new UserGuidePresenter_MembersInjector(
        managerProvider, restRetrofitManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(UserGuidePresenter instance) {
    // A null target is rejected before any provider is asked, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called anew for each injection, so whether two presenters share one object depends
    // only on the provider handed in.
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * These single-field setters have no null check, so a null instance fails only at the field
   * write, after the provider's get has already run.
   */
  public static void injectManager(UserGuidePresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(UserGuidePresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectNavigator(UserGuidePresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
