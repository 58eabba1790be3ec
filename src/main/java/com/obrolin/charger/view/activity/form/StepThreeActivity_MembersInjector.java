/*
 * Fills StepThreeActivity's injected fields from Dagger providers: the navigator, the sign-up
 * presenter and the Facebook step-three presenter. On every call, injectMembers asks each provider
 * for a value and writes it straight into the package-visible fields. It rejects a null activity
 * with a NullPointerException. The static inject methods each set one presenter field from a given
 * provider.
 */
package com.obrolin.charger.view.activity.form;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.SignPresenter;
import com.obrolin.charger.presenter.fb.FbStepThreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepThreeActivity_MembersInjector implements MembersInjector<StepThreeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SignPresenter> presenterProvider;

  private final Provider<FbStepThreePresenter> fbStepThreePresenterProvider;

  public StepThreeActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SignPresenter> presenterProvider,
      Provider<FbStepThreePresenter> fbStepThreePresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.fbStepThreePresenterProvider = fbStepThreePresenterProvider;
  }

  public static MembersInjector<StepThreeActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SignPresenter> presenterProvider,
      Provider<FbStepThreePresenter> fbStepThreePresenterProvider) {
    // Only wraps the three providers. Nothing is fetched until injectMembers runs.
    return new StepThreeActivity_MembersInjector(navigatorProvider, presenterProvider, fbStepThreePresenterProvider);
  }

  @Override
  public void injectMembers(StepThreeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // navigator is inherited, because StepThreeActivity declares no field by that name.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fbStepThreePresenter = fbStepThreePresenterProvider.get();
  }

  public static void injectPresenter(
      StepThreeActivity instance, Provider<SignPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFbStepThreePresenter(
      StepThreeActivity instance, Provider<FbStepThreePresenter> fbStepThreePresenterProvider) {
    instance.fbStepThreePresenter = fbStepThreePresenterProvider.get();
  }
}
