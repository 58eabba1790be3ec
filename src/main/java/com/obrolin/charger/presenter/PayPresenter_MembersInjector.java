/*
 * Fills the manager field of a PayPresenter from a RetrofitManager provider. injectMembers is the
 * path the factory uses, while injectManager sets that single field on a given instance without
 * the null check.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavaDoc")
public final class PayPresenter_MembersInjector implements MembersInjector<PayPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  public PayPresenter_MembersInjector(Provider<RetrofitManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PayPresenter> create(Provider<RetrofitManager> managerProvider) {
    return new PayPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(PayPresenter instance) {
    // A null target fails fast here with an explicit message, instead of failing later at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((PayPresenter) instance).manager = managerProvider.get();
  }

  public static void injectManager(PayPresenter instance, Provider<RetrofitManager> managerProvider) {
    ((PayPresenter) instance).manager = managerProvider.get();
  }
}
