/*
 * Builds a WalletPresenter on each get by calling its no-argument constructor and then running the
 * supplied members injector on it. This sets restRetrofitManager before the instance is returned.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletPresenter_Factory implements Factory<WalletPresenter> {
  private final MembersInjector<WalletPresenter> walletPresenterMembersInjector;

  public WalletPresenter_Factory(MembersInjector<WalletPresenter> walletPresenterMembersInjector) {
    this.walletPresenterMembersInjector = walletPresenterMembersInjector;
  }

  @Override
  public WalletPresenter get() {
    // MembersInjectors.injectMembers hands back the same instance it was given, once injection is
    // done.
    return MembersInjectors.injectMembers(walletPresenterMembersInjector, new WalletPresenter());
  }

  public static Factory<WalletPresenter> create(
      MembersInjector<WalletPresenter> walletPresenterMembersInjector) {
    return new WalletPresenter_Factory(walletPresenterMembersInjector);
  }
}
