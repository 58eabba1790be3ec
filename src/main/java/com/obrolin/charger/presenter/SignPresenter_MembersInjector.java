/*
 * Fills SignPresenter's injected fields from three providers: injectMembers sets manager,
 * restRetrofitManager and navigator in one call, while each static inject method sets just one
 * field. Each assignment calls get on its provider at that moment, so whether instances are shared
 * depends on the providers. The fields are package-private, which lets this class in the same
 * package assign them directly.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignPresenter_MembersInjector implements MembersInjector<SignPresenter> {
  private final Provider<RetrofitManager> managerProvider;
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public SignPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider, 
      Provider<Navigator> navigatorProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SignPresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider, 
      Provider<Navigator> navigatorProvider) {
    return new SignPresenter_MembersInjector(
        managerProvider, restRetrofitManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SignPresenter instance) {
    // A null instance is refused with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only these three fields are set here; openClient and apiService are built later, in the
    // presenter's resume.
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static void injectManager(
      SignPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      SignPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectNavigator(
      SignPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
