/*
 * Supplies FbStepTwoPresenter objects to the dependency graph. Each get() call builds a new
 * presenter with the no-argument constructor, then passes it through the stored members injector,
 * so callers never receive an instance whose injected fields are still empty.
 */
package com.obrolin.charger.presenter.fb;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FbStepTwoPresenter_Factory implements Factory<FbStepTwoPresenter> {
  private final MembersInjector<FbStepTwoPresenter> fbStepTwoPresenterMembersInjector;

  public FbStepTwoPresenter_Factory(MembersInjector<FbStepTwoPresenter> fbStepTwoPresenterMembersInjector) {
    this.fbStepTwoPresenterMembersInjector = fbStepTwoPresenterMembersInjector;
  }

  @Override
  public FbStepTwoPresenter get() {
    // Injection runs before the object is returned, so the restRetrofitManager field is set by the
    // time the caller first sees the presenter.
    return MembersInjectors.injectMembers(
        fbStepTwoPresenterMembersInjector, new FbStepTwoPresenter());
  }

  public static Factory<FbStepTwoPresenter> create(
      MembersInjector<FbStepTwoPresenter> fbStepTwoPresenterMembersInjector) {
    return new FbStepTwoPresenter_Factory(fbStepTwoPresenterMembersInjector);
  }
}
