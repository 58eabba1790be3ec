/*
 * Fills the navigator and presenter fields of BuyMembershipActivity from Dagger providers. create
 * builds the injector from the two providers, and injectMembers sets both fields with one get call
 * each.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.BuyMembershipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyMembershipActivity_MembersInjector implements MembersInjector<BuyMembershipActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<BuyMembershipPresenter> presenterProvider;

  public BuyMembershipActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<BuyMembershipPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyMembershipActivity> create(
      Provider<Navigator> navigatorProvider, Provider<BuyMembershipPresenter> presenterProvider) {
    return new BuyMembershipActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BuyMembershipActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves navigator untouched.
   */
  public static void injectPresenter(
      BuyMembershipActivity instance, Provider<BuyMembershipPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
