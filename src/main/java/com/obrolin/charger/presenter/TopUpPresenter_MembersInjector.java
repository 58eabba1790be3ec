/*
 * Fills the two field-injected dependencies of TopUpPresenter from their providers. injectMembers
 * sets both, asking each provider once per call, and is the step the factory runs right after
 * construction; the static inject methods set one field each.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopUpPresenter_MembersInjector implements MembersInjector<TopUpPresenter> {
  private final Provider<RetrofitManager> managerProvider;
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public TopUpPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<TopUpPresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new TopUpPresenter_MembersInjector(managerProvider, restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(TopUpPresenter instance) {
    // A null target fails at once with a NullPointerException rather than partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because both fields are package-private and this class shares their
    // package.
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectManager(
      TopUpPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      TopUpPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
