/*
 * Dagger factory for BuyMembershipPresenter. Each get creates a new presenter through the
 * no-argument constructor and runs the members injector on it, so the injected RestRetrofitManager
 * is already set when the instance is returned. The static create wraps the same constructor.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BuyMembershipPresenter_Factory implements Factory<BuyMembershipPresenter> {
  private final MembersInjector<BuyMembershipPresenter> buyMembershipPresenterMembersInjector;

  public BuyMembershipPresenter_Factory(MembersInjector<BuyMembershipPresenter> buyMembershipPresenterMembersInjector) {
    this.buyMembershipPresenterMembersInjector = buyMembershipPresenterMembersInjector;
  }

  @Override
  public BuyMembershipPresenter get() {
    return MembersInjectors.injectMembers(buyMembershipPresenterMembersInjector, new BuyMembershipPresenter());
  }

  public static Factory<BuyMembershipPresenter> create(MembersInjector<BuyMembershipPresenter> buyMembershipPresenterMembersInjector) {
    return new BuyMembershipPresenter_Factory(buyMembershipPresenterMembersInjector);
  }
}
