/*
 * Fills SettingActivity's injected fields from two providers. injectMembers sets navigator and
 * then presenter. The static injectPresenter sets only the presenter.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<SettingPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<Navigator> navigatorProvider, Provider<SettingPresenter> presenterProvider) {
    return new SettingActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A null activity is rejected up front with a clear message, instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call asks its provider for a value. Whether that is a new or a shared instance
    // depends on the provider's scope.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter, and leaves navigator as it is.
   */
  public static void injectPresenter(
      SettingActivity instance, Provider<SettingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
