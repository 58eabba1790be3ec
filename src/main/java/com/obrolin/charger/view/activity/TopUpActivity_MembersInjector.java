/*
 * Puts dependencies into TopUpActivity by pulling a fresh value from the Navigator provider and
 * the TopUpPresenter provider and assigning them to the activity's navigator and presenter fields.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.TopUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopUpActivity_MembersInjector implements MembersInjector<TopUpActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TopUpPresenter> presenterProvider;

  public TopUpActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<TopUpPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopUpActivity> create(
      Provider<Navigator> navigatorProvider, Provider<TopUpPresenter> presenterProvider) {
    return new TopUpActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TopUpActivity instance) {
    // A null activity throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the navigator untouched.
   */
  public static void injectPresenter(
      TopUpActivity instance, Provider<TopUpPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
