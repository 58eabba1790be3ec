/*
 * Sets the navigator and presenter fields of an InviteActivity from two Providers, calling get on
 * each when injectMembers runs. create wraps the providers in a new injector, and injectPresenter
 * sets only the presenter.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.InvitePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<InvitePresenter> presenterProvider;

  public InviteActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<InvitePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteActivity> create(
      Provider<Navigator> navigatorProvider, Provider<InvitePresenter> presenterProvider) {
    return new InviteActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    if (instance == null) {
      // A null activity fails at once with a clear message instead of failing on the first field
      // write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so their own scoping decides whether activities
    // share instances.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      InviteActivity instance, Provider<InvitePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
