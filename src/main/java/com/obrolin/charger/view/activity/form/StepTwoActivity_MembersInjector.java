/*
 * Fills a StepTwoActivity's injected fields from two providers. injectMembers sets navigator and
 * presenter, while injectPresenter sets only the presenter.
 */
package com.obrolin.charger.view.activity.form;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.form.FormStepTwoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepTwoActivity_MembersInjector implements MembersInjector<StepTwoActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<FormStepTwoPresenter> presenterProvider;

  public StepTwoActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<FormStepTwoPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StepTwoActivity> create(
      Provider<Navigator> navigatorProvider, Provider<FormStepTwoPresenter> presenterProvider) {
    return new StepTwoActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StepTwoActivity instance) {
    if (instance == null) {
      // A null target is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether a shared or a new instance arrives
    // depends on how they are scoped.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      StepTwoActivity instance, Provider<FormStepTwoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
