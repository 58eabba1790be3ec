/*
 * Fills an AccountActivity's injected fields from two providers. injectMembers sets both the
 * navigator and the presenter, while the static injectPresenter sets only the presenter. Each
 * provider's get runs at injection time, so whether instances are shared depends on the providers
 * passed in.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements dagger.MembersInjector<AccountActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountPresenter> presenterProvider;

  public AccountActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<AccountPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<AccountPresenter> presenterProvider) {
    return new AccountActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // A null activity fails fast with NullPointerException before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AccountActivity instance, Provider<AccountPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
