/*
 * Sets the navigator and presenter fields of a LoginActivity from two Providers, calling get on
 * each when injectMembers runs. create wraps the providers in a new injector, and injectPresenter
 * sets only the presenter.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<LoginPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<Navigator> navigatorProvider, Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      // A null activity fails here at once with a clear message instead of on the first field
      // write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    // get is called on every injection, so the provider's scoping decides whether login screens
    // share a presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LoginActivity instance, Provider<LoginPresenter> presenterProvider) {
    // Leaves navigator untouched, so after only this call the activity's navigator null checks
    // make its link handlers do nothing.
    instance.presenter = presenterProvider.get();
  }
}
