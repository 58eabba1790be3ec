/*
 * Supplies CreditPresenter instances. get constructs a new presenter on every call and runs the
 * MembersInjector over it, so the injected manager is set before the caller sees the object;
 * create only wraps the injector.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CreditPresenter_Factory implements Factory<CreditPresenter> {
  private final MembersInjector<CreditPresenter> creditPresenterMembersInjector;

  public CreditPresenter_Factory(
      MembersInjector<CreditPresenter> creditPresenterMembersInjector) {
    this.creditPresenterMembersInjector = creditPresenterMembersInjector;
  }

  @Override
  public CreditPresenter get() {
    return MembersInjectors.injectMembers(
        creditPresenterMembersInjector, new CreditPresenter());
  }

  public static Factory<CreditPresenter> create(
      MembersInjector<CreditPresenter> creditPresenterMembersInjector) {
    return new CreditPresenter_Factory(creditPresenterMembersInjector);
  }
}
