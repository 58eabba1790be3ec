/*
 * Fills FbStepThreePresenter's three package-private injected fields from Providers. injectMembers
 * throws NullPointerException for a null instance, then assigns restRetrofitManager, manager and
 * navigator in that order, drawing a value from each Provider. The three static inject methods
 * each assign one field on a given instance, without the null check.
 */
package com.obrolin.charger.presenter.fb;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FbStepThreePresenter_MembersInjector
    implements MembersInjector<FbStepThreePresenter> {
  /**
   * Each Provider is consulted once per injection; whether instances share objects depends on the
   * Provider's scoping.
   */
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  private final Provider<RetrofitManager> managerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Parameter order matches create: the RestRetrofitManager provider first, then RetrofitManager,
   * then Navigator.
   */
  public FbStepThreePresenter_MembersInjector(
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<RetrofitManager> managerProvider,
      Provider<Navigator> navigatorProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
    this.managerProvider = managerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FbStepThreePresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<RetrofitManager> managerProvider,
      Provider<Navigator> navigatorProvider) {
    return new FbStepThreePresenter_MembersInjector(
        restRetrofitManagerProvider, managerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(FbStepThreePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three fields are set here; the presenter's resume needs restRetrofitManager and manager
    // present to build its two clients.
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
    instance.manager = managerProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static void injectRestRetrofitManager(
      FbStepThreePresenter instance,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectManager(
      FbStepThreePresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectNavigator(
      FbStepThreePresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
