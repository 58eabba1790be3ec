/*
 * Supplies RefundPresenter to Dagger. Each get() builds a new presenter with the no-argument
 * constructor, then fills its injected fields through the given MembersInjector before returning
 * it.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RefundPresenter_Factory implements Factory<RefundPresenter> {
  private final MembersInjector<RefundPresenter> refundPresenterMembersInjector;

  public RefundPresenter_Factory(MembersInjector<RefundPresenter> refundPresenterMembersInjector) {
    this.refundPresenterMembersInjector = refundPresenterMembersInjector;
  }

  @Override
  public RefundPresenter get() {
    return MembersInjectors.injectMembers(
        refundPresenterMembersInjector, new RefundPresenter());
  }

  public static Factory<RefundPresenter> create(
      MembersInjector<RefundPresenter> refundPresenterMembersInjector) {
    return new RefundPresenter_Factory(refundPresenterMembersInjector);
  }
}
