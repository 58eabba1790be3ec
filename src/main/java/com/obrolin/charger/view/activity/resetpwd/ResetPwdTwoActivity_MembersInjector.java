/*
 * Fills the navigator, manager and presenter fields of a ResetPwdTwoActivity from three Dagger
 * providers. A caller gets an injector from create or the constructor and calls injectMembers once
 * the activity object exists. Each call asks every provider for a value, so whether the activity
 * gets a shared or a fresh object depends on how that provider is scoped. The static helpers set
 * one field each.
 */
package com.obrolin.charger.view.activity.resetpwd;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.presenter.SignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdTwoActivity_MembersInjector implements MembersInjector<ResetPwdTwoActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<RestRetrofitManager> managerProvider;

  private final Provider<SignPresenter> presenterProvider;

  public ResetPwdTwoActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<RestRetrofitManager> managerProvider, Provider<SignPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.managerProvider = managerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPwdTwoActivity> create(
      Provider<Navigator> navigatorProvider, Provider<RestRetrofitManager> managerProvider,
      Provider<SignPresenter> presenterProvider) {
    return new ResetPwdTwoActivity_MembersInjector(
        navigatorProvider, managerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ResetPwdTwoActivity instance) {
    // A null activity is rejected here, so the failure names its cause rather than showing up as a
    // field write on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.manager = managerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only manager and leaves navigator and presenter as they are; injectPresenter does the
   * same for presenter alone.
   */
  public static void injectManager(
      ResetPwdTwoActivity instance, Provider<RestRetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectPresenter(
      ResetPwdTwoActivity instance, Provider<SignPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
