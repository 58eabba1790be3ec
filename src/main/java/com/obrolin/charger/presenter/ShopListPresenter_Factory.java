/*
 * Produces a new ShopListPresenter on each get call by running the no-argument constructor and
 * then handing the object to the stored MembersInjector. This sets restRetrofitManager before the
 * caller can invoke resume, which needs it.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShopListPresenter_Factory implements Factory<ShopListPresenter> {
  private final MembersInjector<ShopListPresenter> shopListPresenterMembersInjector;

  public ShopListPresenter_Factory(
      MembersInjector<ShopListPresenter> shopListPresenterMembersInjector) {
    this.shopListPresenterMembersInjector = shopListPresenterMembersInjector;
  }

  @Override
  public ShopListPresenter get() {
    return MembersInjectors.injectMembers(
        shopListPresenterMembersInjector, new ShopListPresenter());
  }

  public static Factory<ShopListPresenter> create(
      MembersInjector<ShopListPresenter> shopListPresenterMembersInjector) {
    return new ShopListPresenter_Factory(shopListPresenterMembersInjector);
  }
}
