/*
 * Produces FbStepThreePresenter instances: get builds a new presenter through its empty
 * constructor and runs the members injector on it, so manager, restRetrofitManager and navigator
 * are assigned before the instance is returned.
 */
package com.obrolin.charger.presenter.fb;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FbStepThreePresenter_Factory implements Factory<FbStepThreePresenter> {
  private final MembersInjector<FbStepThreePresenter> fbStepThreePresenterMembersInjector;

  public FbStepThreePresenter_Factory(
      MembersInjector<FbStepThreePresenter> fbStepThreePresenterMembersInjector) {
    this.fbStepThreePresenterMembersInjector = fbStepThreePresenterMembersInjector;
  }

  @Override
  public FbStepThreePresenter get() {
    return MembersInjectors.injectMembers(
        fbStepThreePresenterMembersInjector, new FbStepThreePresenter());
  }

  /**
   * Static wrapper that only constructs the factory around the given injector.
   */
  public static Factory<FbStepThreePresenter> create(
      MembersInjector<FbStepThreePresenter> fbStepThreePresenterMembersInjector) {
    return new FbStepThreePresenter_Factory(fbStepThreePresenterMembersInjector);
  }
}
