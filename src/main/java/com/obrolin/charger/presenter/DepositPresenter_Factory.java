/*
 * Builds DepositPresenter instances for Dagger. Each get() creates a new presenter with the empty
 * constructor and runs the members injector on it before returning it, so callers never receive
 * one with unset injected fields.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DepositPresenter_Factory implements Factory<DepositPresenter> {
  private final MembersInjector<DepositPresenter> depositPresenterMembersInjector;

  public DepositPresenter_Factory(MembersInjector<DepositPresenter> depositPresenterMembersInjector) {
    // This assertion is active only with -ea. Otherwise a null injector is stored and fails at the
    // first get().
    assert depositPresenterMembersInjector != null;
    this.depositPresenterMembersInjector = depositPresenterMembersInjector;
  }

  @Override
  public DepositPresenter get() {
    return MembersInjectors.injectMembers(depositPresenterMembersInjector, new DepositPresenter());
  }

  public static Factory<DepositPresenter> create(MembersInjector<DepositPresenter> depositPresenterMembersInjector) {
    return new DepositPresenter_Factory(depositPresenterMembersInjector);
  }
}
