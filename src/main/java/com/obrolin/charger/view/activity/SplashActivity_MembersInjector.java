/*
 * Supplies SplashActivity's navigator and presenter fields from Providers. injectMembers fetches a
 * value from each provider on every call and throws NullPointerException for a null activity.
 * injectPresenter assigns only the presenter field, and create is a static factory for the
 * constructor.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<SplashPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<Navigator> navigatorProvider, Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    // SplashActivity.onCreate checks this field for null before using it, so a provider that
    // returns null leaves the screen without a presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SplashActivity instance, Provider<SplashPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
