/*
 * Produces FbStepOnePresenter instances for the injection graph: get constructs a fresh presenter
 * with its empty constructor and passes it through the members injector, so restRetrofitManager is
 * set before the instance is handed out.
 */
package com.obrolin.charger.presenter.fb;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FbStepOnePresenter_Factory implements Factory<FbStepOnePresenter> {
  private final MembersInjector<FbStepOnePresenter> fbStepOnePresenterMembersInjector;

  public FbStepOnePresenter_Factory(
      MembersInjector<FbStepOnePresenter> fbStepOnePresenterMembersInjector) {
    this.fbStepOnePresenterMembersInjector = fbStepOnePresenterMembersInjector;
  }

  @Override
  public FbStepOnePresenter get() {
    return MembersInjectors.injectMembers(
        fbStepOnePresenterMembersInjector, new FbStepOnePresenter());
  }

  /**
   * Static entry point that only wraps the given injector.
   */
  public static Factory<FbStepOnePresenter> create(
      MembersInjector<FbStepOnePresenter> fbStepOnePresenterMembersInjector) {
    return new FbStepOnePresenter_Factory(fbStepOnePresenterMembersInjector);
  }
}
