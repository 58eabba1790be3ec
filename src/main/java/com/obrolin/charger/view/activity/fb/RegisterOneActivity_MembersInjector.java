/*
 * Gives a RegisterOneActivity its navigator and presenter from two Providers captured at
 * construction; injectMembers sets both, while the static injectPresenter sets only the presenter.
 */
package com.obrolin.charger.view.activity.fb;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.fb.FbStepOnePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterOneActivity_MembersInjector
    implements MembersInjector<RegisterOneActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<FbStepOnePresenter> presenterProvider;

  public RegisterOneActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<FbStepOnePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterOneActivity> create(
      Provider<Navigator> navigatorProvider, Provider<FbStepOnePresenter> presenterProvider) {
    return new RegisterOneActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegisterOneActivity instance) {
    // A null target fails at once, with a message that names injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // RegisterOneActivity checks these two fields for null in onCreate and toLogin; after
    // injectMembers they hold whatever the providers return.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      RegisterOneActivity instance, Provider<FbStepOnePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
