/*
 * Fills the three @Inject fields of RefundPresenter from Dagger providers, either all at once
 * through injectMembers or one at a time through the static inject methods. Each call asks its
 * provider for a value anew, so whether instances are shared depends on the providers.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundPresenter_MembersInjector implements MembersInjector<RefundPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public RefundPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RefundPresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new RefundPresenter_MembersInjector(
        managerProvider, restRetrofitManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(RefundPresenter instance) {
    // A null presenter fails fast with a NullPointerException instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct field writes need the fields to stay non-private and in this package.
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets only the manager field; the other fields keep whatever they already held.
   */
  public static void injectManager(
      RefundPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      RefundPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectNavigator(
      RefundPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
