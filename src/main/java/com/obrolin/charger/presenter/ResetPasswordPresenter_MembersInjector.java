/*
 * Fills ResetPasswordPresenter's package-visible manager field from a Provider of RetrofitManager.
 * injectMembers throws NullPointerException for a null instance and otherwise takes a fresh value
 * from the provider. injectManager assigns the field the same way but skips the null check.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordPresenter_MembersInjector
    implements MembersInjector<ResetPasswordPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  public ResetPasswordPresenter_MembersInjector(Provider<RetrofitManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<ResetPasswordPresenter> create(
      Provider<RetrofitManager> managerProvider) {
    return new ResetPasswordPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(ResetPasswordPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // When the provider yields null here, resetPassword later falls back to building its own
    // RetrofitManager.
    instance.manager = managerProvider.get();
  }

  public static void injectManager(
      ResetPasswordPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
