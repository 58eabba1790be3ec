/*
 * Fills a WalletActivity's injected fields from two providers. injectMembers throws
 * NullPointerException for a null activity, then sets navigator and presenter, taking a new get()
 * from each provider on every call. injectPresenter sets only the presenter field.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.WalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletActivity_MembersInjector implements MembersInjector<WalletActivity> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<WalletPresenter> presenterProvider;

  public WalletActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<WalletPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletActivity> create(
      Provider<Navigator> navigatorProvider, Provider<WalletPresenter> presenterProvider) {
    return new WalletActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets the presenter alone and skips the null check that injectMembers makes.
   */
  public static void injectPresenter(
      WalletActivity instance, Provider<WalletPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
