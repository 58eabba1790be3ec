/*
 * Dagger members injector for DepositActivity. It keeps one provider per injected field.
 * injectMembers asks each provider for a value and assigns it straight to the activity's fields,
 * so those fields must be visible from this package.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.DepositPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected fields, navigator and presenter.
 */
public final class DepositActivity_MembersInjector implements MembersInjector<DepositActivity> {
  /**
   * Asked for a value on every injectMembers call. Whether the same Navigator comes back each time
   * depends on how the provider is bound.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<DepositPresenter> presenterProvider;

  public DepositActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<DepositPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepositActivity> create(
      Provider<Navigator> navigatorProvider, Provider<DepositPresenter> presenterProvider) {
    return new DepositActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DepositActivity instance) {
    // Rejects a null activity before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves navigator as it is.
   */
  public static void injectPresenter(
      DepositActivity instance, Provider<DepositPresenter> presenterProvider) {
    // Unlike injectMembers, there is no null check here, so a null instance throws
    // NullPointerException on the field write.
    instance.presenter = presenterProvider.get();
  }
}
