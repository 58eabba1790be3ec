/*
 * Fills the restRetrofitManager field of an FbStepTwoPresenter from a provider. injectMembers
 * rejects a null instance with an explicit NullPointerException and asks the provider again on
 * every call. Whether several presenters share one manager therefore depends on how the provider
 * is scoped.
 */
package com.obrolin.charger.presenter.fb;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FbStepTwoPresenter_MembersInjector
    implements MembersInjector<FbStepTwoPresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public FbStepTwoPresenter_MembersInjector(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<FbStepTwoPresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new FbStepTwoPresenter_MembersInjector(restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(FbStepTwoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked at injection time, not at construction, so each injected presenter
    // gets whatever the provider returns at that moment.
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  /**
   * Sets the same single field for one given instance, without the explicit null check.
   */
  public static void injectRestRetrofitManager(
      FbStepTwoPresenter instance,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
