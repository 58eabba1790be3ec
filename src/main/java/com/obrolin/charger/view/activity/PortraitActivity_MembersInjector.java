/*
 * Sets the activity's navigator and presenter fields from Dagger providers. injectMembers rejects
 * a null instance with a NullPointerException, then reads one value from each provider; whether
 * that value is a new object each time depends on the provider. The static injectPresenter sets
 * only the presenter.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.PortraitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortraitActivity_MembersInjector implements MembersInjector<PortraitActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PortraitPresenter> presenterProvider;

  public PortraitActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<PortraitPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PortraitActivity> create(
      Provider<Navigator> navigatorProvider, Provider<PortraitPresenter> presenterProvider) {
    return new PortraitActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PortraitActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so the activity must expose them with package or wider
    // access.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PortraitActivity instance, Provider<PortraitPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
