/*
 * Fills CreditCardActivity's injected fields from Dagger providers. injectMembers sets both
 * navigator and presenter, taking a fresh get() from each provider on every call, while
 * injectPresenter sets only the presenter. A null activity passed to injectMembers is rejected
 * with a NullPointerException before any field is written.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.CreditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardActivity_MembersInjector implements MembersInjector<CreditCardActivity> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<CreditPresenter> presenterProvider;

  public CreditCardActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<CreditPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that wraps the same constructor.
   */
  public static MembersInjector<CreditCardActivity> create(
      Provider<Navigator> navigatorProvider, Provider<CreditPresenter> presenterProvider) {
    return new CreditCardActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreditCardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.navigator = navigatorProvider.get();
      instance.presenter = presenterProvider.get();
    }
  }

  /**
   * Unlike injectMembers, it does not check the instance for null before writing the field.
   */
  public static void injectPresenter(
      CreditCardActivity instance, Provider<CreditPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
