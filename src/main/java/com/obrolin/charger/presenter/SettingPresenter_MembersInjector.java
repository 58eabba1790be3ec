/*
 * Assigns the injected RetrofitManager and Navigator fields of a SettingPresenter from providers
 * held since construction. injectMembers sets both fields and throws NullPointerException for a
 * null instance. The static helpers each set one field from a provider passed in per call and do
 * no null check.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPresenter_MembersInjector implements MembersInjector<SettingPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<Navigator> navigatorProvider;

  public SettingPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider, Provider<Navigator> navigatorProvider) {
    this.managerProvider = managerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SettingPresenter> create(
      Provider<RetrofitManager> managerProvider, Provider<Navigator> navigatorProvider) {
    return new SettingPresenter_MembersInjector(managerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must stay non-private in SettingPresenter; each
    // provider's get decides whether a shared or a fresh object is assigned.
    instance.manager = managerProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static void injectManager(
      SettingPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectNavigator(
      SettingPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
