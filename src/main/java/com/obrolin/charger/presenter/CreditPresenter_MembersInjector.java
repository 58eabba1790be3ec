/*
 * Writes a RetrofitManager from the provider into CreditPresenter.manager. This is done either
 * through the MembersInjector contract used by CreditPresenter_Factory or through the static
 * injectManager helper, and each injection asks the provider again.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditPresenter_MembersInjector implements MembersInjector<CreditPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  public CreditPresenter_MembersInjector(Provider<RetrofitManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CreditPresenter> create(
      Provider<RetrofitManager> managerProvider) {
    return new CreditPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(CreditPresenter instance) {
    // Rejects null with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
  }

  public static void injectManager(
      CreditPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
