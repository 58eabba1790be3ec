/*
 * Supplies FormStepTwoPresenter objects to the dependency graph. Each get() call constructs a new
 * presenter and runs the stored members injector on it before returning it, so restRetrofitManager
 * is already set when the caller receives the object.
 */
package com.obrolin.charger.presenter.form;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FormStepTwoPresenter_Factory implements Factory<FormStepTwoPresenter> {
  private final MembersInjector<FormStepTwoPresenter> formStepTwoPresenterMembersInjector;

  public FormStepTwoPresenter_Factory(
      MembersInjector<FormStepTwoPresenter> formStepTwoPresenterMembersInjector) {
    this.formStepTwoPresenterMembersInjector = formStepTwoPresenterMembersInjector;
  }

  /**
   * Returns a new instance on every call; this factory holds no cached presenter.
   */
  @Override
  public FormStepTwoPresenter get() {
    return MembersInjectors.injectMembers(
        formStepTwoPresenterMembersInjector, new FormStepTwoPresenter());
  }

  public static Factory<FormStepTwoPresenter> create(
      MembersInjector<FormStepTwoPresenter> formStepTwoPresenterMembersInjector) {
    return new FormStepTwoPresenter_Factory(formStepTwoPresenterMembersInjector);
  }
}
