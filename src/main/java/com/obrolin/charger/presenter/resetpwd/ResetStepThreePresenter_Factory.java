/*
 * Supplies ResetStepThreePresenter objects to the dependency graph. Each get() call constructs a
 * new presenter and passes it through the stored members injector, which sets both manager fields
 * before the presenter reaches the caller. resume() depends on those fields to build its API
 * clients.
 */
package com.obrolin.charger.presenter.resetpwd;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ResetStepThreePresenter_Factory implements Factory<ResetStepThreePresenter> {
  private final MembersInjector<ResetStepThreePresenter> resetStepThreePresenterMembersInjector;

  public ResetStepThreePresenter_Factory(MembersInjector<ResetStepThreePresenter> resetStepThreePresenterMembersInjector) {
    this.resetStepThreePresenterMembersInjector = resetStepThreePresenterMembersInjector;
  }

  @Override
  public ResetStepThreePresenter get() {
    // A new presenter is made on every call; nothing is cached here.
    return MembersInjectors.injectMembers(
        resetStepThreePresenterMembersInjector, new ResetStepThreePresenter());
  }

  public static Factory<ResetStepThreePresenter> create(MembersInjector<ResetStepThreePresenter> resetStepThreePresenterMembersInjector) {
    return new ResetStepThreePresenter_Factory(resetStepThreePresenterMembersInjector);
  }
}
