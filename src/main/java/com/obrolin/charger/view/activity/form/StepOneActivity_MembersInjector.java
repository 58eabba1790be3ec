/*
 * Fills the three injected fields of StepOneActivity, navigator, presenter and fbStepOnePresenter,
 * from providers given at construction or through create. injectMembers fills all three with one
 * get call on each provider and throws a NullPointerException for a null target instead of
 * injecting. Each static helper sets a single presenter field the same way. Whether get returns a
 * new or a shared object depends on the providers' scope, not on this code.
 */
package com.obrolin.charger.view.activity.form;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.SignPresenter;
import com.obrolin.charger.presenter.fb.FbStepOnePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepOneActivity_MembersInjector
    implements MembersInjector<StepOneActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SignPresenter> presenterProvider;

  private final Provider<FbStepOnePresenter> fbStepOnePresenterProvider;

  public StepOneActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SignPresenter> presenterProvider,
      Provider<FbStepOnePresenter> fbStepOnePresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.fbStepOnePresenterProvider = fbStepOnePresenterProvider;
  }

  public static MembersInjector<StepOneActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SignPresenter> presenterProvider,
      Provider<FbStepOnePresenter> fbStepOnePresenterProvider) {
    return new StepOneActivity_MembersInjector(
        navigatorProvider, presenterProvider, fbStepOnePresenterProvider);
  }

  @Override
  public void injectMembers(StepOneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fbStepOnePresenter = fbStepOnePresenterProvider.get();
  }

  /**
   * Replaces only presenter and leaves navigator and fbStepOnePresenter untouched.
   */
  public static void injectPresenter(StepOneActivity instance, Provider<SignPresenter> presenter) {
    instance.presenter = presenter.get();
  }

  public static void injectFbStepOnePresenter(
      StepOneActivity instance, Provider<FbStepOnePresenter> fbStepOnePresenter) {
    instance.fbStepOnePresenter = fbStepOnePresenter.get();
  }
}
