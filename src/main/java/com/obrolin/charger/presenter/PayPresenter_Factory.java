/*
 * Supplies PayPresenter instances to Dagger: each get() call builds a new presenter with its
 * no-argument constructor and runs the stored members injector on it, so the returned object
 * already has its injected field set.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("JavaDoc")
public final class PayPresenter_Factory implements Factory<PayPresenter> {
  private final MembersInjector<PayPresenter> payPresenterMembersInjector;

  public PayPresenter_Factory(MembersInjector<PayPresenter> payPresenterMembersInjector) {
    this.payPresenterMembersInjector = payPresenterMembersInjector;
  }

  @Override
  public PayPresenter get() {
    return MembersInjectors.injectMembers(payPresenterMembersInjector, new PayPresenter());
  }

  public static Factory<PayPresenter> create(MembersInjector<PayPresenter> payPresenterMembersInjector) {
    return new PayPresenter_Factory(payPresenterMembersInjector);
  }
}
