/*
 * Fills the two injectable fields of a CubeOrderPresenter, manager and restRetrofitManager, from
 * providers held since construction. Each provider's get() is called at every injection, not when
 * the injector is built. injectMembers sets both fields in a fixed order; the static helpers set
 * one field each.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CubeOrderPresenter_MembersInjector
    implements MembersInjector<CubeOrderPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  public CubeOrderPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    // Java assertions run only when enabled with -ea, so in a normal run a null provider is
    // accepted here and fails only at the first get().
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert restRetrofitManagerProvider != null;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
  }

  public static MembersInjector<CubeOrderPresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    return new CubeOrderPresenter_MembersInjector(managerProvider, restRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(CubeOrderPresenter instance) {
    // A null target fails at once with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do no null check on the instance, so a null
   * presenter throws a plain NullPointerException at the field write.
   */
  public static void injectManager(
      CubeOrderPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      CubeOrderPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }
}
