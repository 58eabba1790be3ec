/*
 * Fills the @Inject fields of ResetPwdThreeActivity from Dagger providers. injectMembers sets both
 * navigator and presenter, while the static injectPresenter sets only the presenter from the
 * provider it is given. Each call takes a fresh get() from the provider, so whether instances are
 * shared depends on that provider's scope.
 */
package com.obrolin.charger.view.activity.resetpwd;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.resetpwd.ResetStepThreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdThreeActivity_MembersInjector implements MembersInjector<ResetPwdThreeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResetStepThreePresenter> presenterProvider;

  public ResetPwdThreeActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResetStepThreePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPwdThreeActivity> create(Provider<Navigator> navigatorProvider, Provider<ResetStepThreePresenter> presenterProvider) {
    return new ResetPwdThreeActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ResetPwdThreeActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ResetPwdThreeActivity instance,
      Provider<ResetStepThreePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
