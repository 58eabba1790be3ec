/*
 * Fills ShowPwdActivity's injected fields from two Providers. injectMembers asks each provider for
 * a value and assigns navigator and resetPasswordPresenter. A null instance is rejected with
 * NullPointerException. create is a static factory equivalent to the constructor, and
 * injectResetPasswordPresenter sets only the presenter field.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.ResetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowPwdActivity_MembersInjector
    implements MembersInjector<ShowPwdActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  public ShowPwdActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResetPasswordPresenter> resetPasswordPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.resetPasswordPresenterProvider = resetPasswordPresenterProvider;
  }

  public static MembersInjector<ShowPwdActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResetPasswordPresenter> resetPasswordPresenterProvider) {
    return new ShowPwdActivity_MembersInjector(navigatorProvider, resetPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ShowPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks both providers again, so whether instances are shared depends
    // on how the providers are scoped.
    instance.navigator = navigatorProvider.get();
    instance.resetPasswordPresenter = resetPasswordPresenterProvider.get();
  }

  public static void injectResetPasswordPresenter(
      ShowPwdActivity instance, Provider<ResetPasswordPresenter> resetPasswordPresenterProvider) {
    instance.resetPasswordPresenter = resetPasswordPresenterProvider.get();
  }
}
