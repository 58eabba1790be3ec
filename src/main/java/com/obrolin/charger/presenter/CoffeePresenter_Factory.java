/*
 * Builds CoffeePresenter instances for the injector. Each get call constructs a new presenter with
 * its no-argument constructor, then passes it through the supplied MembersInjector so the manager
 * field is filled before the instance is returned.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CoffeePresenter_Factory implements Factory<CoffeePresenter> {
  private final MembersInjector<CoffeePresenter> coffeePresenterMembersInjector;

  public CoffeePresenter_Factory(MembersInjector<CoffeePresenter> coffeePresenterMembersInjector) {
    this.coffeePresenterMembersInjector = coffeePresenterMembersInjector;
  }

  @Override
  public CoffeePresenter get() {
    return MembersInjectors.injectMembers(
        coffeePresenterMembersInjector, new CoffeePresenter());
  }

  public static Factory<CoffeePresenter> create(
      MembersInjector<CoffeePresenter> coffeePresenterMembersInjector) {
    return new CoffeePresenter_Factory(coffeePresenterMembersInjector);
  }
}
