/*
 * Holds one provider per injectable DepositPresenter field. It copies values from them into a
 * presenter, either all at once through injectMembers or one field at a time through the static
 * helpers. The providers are captured once at construction, while their get() runs at each
 * injection. A presenter injected twice can therefore receive different objects if a provider
 * returns new ones.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DepositPresenter's navigator, manager and restRetrofitManager fields, in that order, from
 * their providers.
 */
public final class DepositPresenter_MembersInjector implements MembersInjector<DepositPresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public DepositPresenter_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    // Java assertions run only when enabled, so in a normal run a null provider is accepted and
    // fails only when injection calls its get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert restRetrofitManagerProvider != null;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<DepositPresenter> create(
      Provider<Navigator> navigatorProvider,
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new DepositPresenter_MembersInjector(
        navigatorProvider, managerProvider, restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(DepositPresenter instance) {
    // A null target is rejected before any provider is consulted, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes one get() call per injection. If a provider builds a new object each time,
    // every presenter gets its own.
    instance.navigator = navigatorProvider.get();
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  /**
   * These single-field helpers let callers inject navigator, manager and restRetrofitManager
   * separately.
   */
  public static void injectNavigator(
      DepositPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  /**
   * These helpers skip the null check that injectMembers makes, so a null instance throws a plain
   * NullPointerException at the field write.
   */
  public static void injectManager(
      DepositPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      DepositPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
