/*
 * Fills ReportPresenter's package-visible manager field from a Provider of RetrofitManager.
 * injectMembers rejects a null instance with NullPointerException, then asks the provider for a
 * value on each call. injectManager does the same assignment without the null check.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportPresenter_MembersInjector implements MembersInjector<ReportPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  public ReportPresenter_MembersInjector(Provider<RetrofitManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<ReportPresenter> create(Provider<RetrofitManager> managerProvider) {
    return new ReportPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(ReportPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether presenters share one manager depends on
    // how the provider is scoped.
    instance.manager = managerProvider.get();
  }

  public static void injectManager(ReportPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
