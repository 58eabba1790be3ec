/*
 * Fills the restRetrofitManager field of a FormStepTwoPresenter from a provider. injectMembers
 * throws a NullPointerException with a message when given null, then asks the provider for a
 * value. The presenter's resume() and verifyOtp read this field, so injection has to happen before
 * either is called.
 */
package com.obrolin.charger.presenter.form;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormStepTwoPresenter_MembersInjector
    implements MembersInjector<FormStepTwoPresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public FormStepTwoPresenter_MembersInjector(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<FormStepTwoPresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new FormStepTwoPresenter_MembersInjector(restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(FormStepTwoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  /**
   * Assigns the single field on one instance without the null check that injectMembers performs.
   */
  public static void injectRestRetrofitManager(
      FormStepTwoPresenter instance,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
