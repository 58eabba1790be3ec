package com.obrolin.charger.presenter;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DepositPresenter's navigator and manager fields, in that order, from their providers.
 */
public final class DepositPresenter_MembersInjector implements MembersInjector<DepositPresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<RetrofitManager> managerProvider;

  public DepositPresenter_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<RetrofitManager> managerProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<DepositPresenter> create(
      Provider<Navigator> navigatorProvider, Provider<RetrofitManager> managerProvider) {
    return new DepositPresenter_MembersInjector(navigatorProvider, managerProvider);
  }

  @Override
  public void injectMembers(DepositPresenter instance) {
    // A null target throws before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.manager = managerProvider.get();
  }

  /**
   * These single-field helpers let callers inject navigator and manager separately.
   */
  public static void injectNavigator(
      DepositPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectManager(
      DepositPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
