/*
 * Supplies PowerBankOrderPresenter instances to Dagger: each get() call creates a new presenter
 * and runs the stored members injector on it, so both manager fields are filled before the
 * instance is returned.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("JavaDoc")
public final class PowerBankOrderPresenter_Factory implements Factory<PowerBankOrderPresenter> {
  private final MembersInjector<PowerBankOrderPresenter> powerBankOrderPresenterMembersInjector;

  public PowerBankOrderPresenter_Factory(MembersInjector<PowerBankOrderPresenter> powerBankOrderPresenterMembersInjector) {
    this.powerBankOrderPresenterMembersInjector = powerBankOrderPresenterMembersInjector;
  }

  @Override
  public PowerBankOrderPresenter get() {
    // Callers receive the presenter only after injection has run on it.
    return MembersInjectors.injectMembers(powerBankOrderPresenterMembersInjector, new PowerBankOrderPresenter());
  }

  public static Factory<PowerBankOrderPresenter> create(MembersInjector<PowerBankOrderPresenter> powerBankOrderPresenterMembersInjector) {
    return new PowerBankOrderPresenter_Factory(powerBankOrderPresenterMembersInjector);
  }
}
