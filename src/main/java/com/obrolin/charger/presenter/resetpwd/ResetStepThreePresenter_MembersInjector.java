/*
 * Fills the two manager fields of a ResetStepThreePresenter from separate providers. injectMembers
 * throws a NullPointerException with a message for a null instance, then sets restRetrofitManager
 * and manager in turn. The two static methods each set just one field, for callers that inject
 * fields separately.
 */
package com.obrolin.charger.presenter.resetpwd;

import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetStepThreePresenter_MembersInjector
    implements MembersInjector<ResetStepThreePresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  private final Provider<RetrofitManager> managerProvider;

  public ResetStepThreePresenter_MembersInjector(
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<RetrofitManager> managerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<ResetStepThreePresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<RetrofitManager> managerProvider) {
    return new ResetStepThreePresenter_MembersInjector(
        restRetrofitManagerProvider, managerProvider);
  }

  @Override
  public void injectMembers(ResetStepThreePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields need to be set: resume() checks only manager but reads restRetrofitManager as
    // well, so leaving either one null breaks client creation.
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      ResetStepThreePresenter instance,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  /**
   * Sets only manager. A presenter injected this way still needs restRetrofitManager assigned
   * before resume() is called.
   */
  public static void injectManager(
      ResetStepThreePresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
