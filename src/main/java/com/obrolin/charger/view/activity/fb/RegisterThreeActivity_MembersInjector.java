/*
 * Fills the navigator and presenter fields of a RegisterThreeActivity from Dagger providers. Each
 * injectMembers call asks both providers again, so whether the activity receives a shared or a new
 * object depends on how each provider is scoped. A null activity is rejected before any field is
 * touched. injectPresenter sets only the presenter and leaves navigator alone.
 */
package com.obrolin.charger.view.activity.fb;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.fb.FbStepThreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterThreeActivity_MembersInjector
    implements MembersInjector<RegisterThreeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<FbStepThreePresenter> presenterProvider;

  public RegisterThreeActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<FbStepThreePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterThreeActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<FbStepThreePresenter> presenterProvider) {
    return new RegisterThreeActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegisterThreeActivity instance) {
    // Fails at once with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(RegisterThreeActivity instance,
      Provider<FbStepThreePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
