/*
 * Assigns FbStepOnePresenter's restRetrofitManager field from a Provider. injectMembers rejects a
 * null instance with NullPointerException before assigning, while the static
 * injectRestRetrofitManager performs the same assignment on an instance passed in directly, with
 * no null check of its own.
 */
package com.obrolin.charger.presenter.fb;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FbStepOnePresenter_MembersInjector
    implements MembersInjector<FbStepOnePresenter> {
  /**
   * Queried on every injection, so whether presenters share one manager depends on how this
   * Provider is scoped.
   */
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public FbStepOnePresenter_MembersInjector(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<FbStepOnePresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new FbStepOnePresenter_MembersInjector(restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(FbStepOnePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectRestRetrofitManager(
      FbStepOnePresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
