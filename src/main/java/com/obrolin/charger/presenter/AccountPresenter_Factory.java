/*
 * Dagger factory for AccountPresenter: each get builds a new presenter with the no-argument
 * constructor and passes it to the members injector. The injector fills the @Inject manager fields
 * before the instance is returned, and create is a static shortcut for the constructor.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final MembersInjector<AccountPresenter> accountPresenterMembersInjector;

  public AccountPresenter_Factory(MembersInjector<AccountPresenter> accountPresenterMembersInjector) {
    this.accountPresenterMembersInjector = accountPresenterMembersInjector;
  }

  @Override
  public AccountPresenter get() {
    return MembersInjectors.injectMembers(accountPresenterMembersInjector, new AccountPresenter());
  }

  public static Factory<AccountPresenter> create(MembersInjector<AccountPresenter> accountPresenterMembersInjector) {
    return new AccountPresenter_Factory(accountPresenterMembersInjector);
  }
}
