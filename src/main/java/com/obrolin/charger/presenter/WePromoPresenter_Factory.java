/*
 * Builds a WePromoPresenter on each get by calling its no-argument constructor and then running
 * the supplied members injector on it. This sets restRetrofitManager before the instance is
 * returned.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WePromoPresenter_Factory implements Factory<WePromoPresenter> {
  private final MembersInjector<WePromoPresenter> wePromoPresenterMembersInjector;

  public WePromoPresenter_Factory(MembersInjector<WePromoPresenter> wePromoPresenterMembersInjector) {
    this.wePromoPresenterMembersInjector = wePromoPresenterMembersInjector;
  }

  @Override
  public WePromoPresenter get() {
    // MembersInjectors.injectMembers hands back the same instance it was given, once injection is
    // done.
    return MembersInjectors.injectMembers(wePromoPresenterMembersInjector, new WePromoPresenter());
  }

  public static Factory<WePromoPresenter> create(
      MembersInjector<WePromoPresenter> wePromoPresenterMembersInjector) {
    return new WePromoPresenter_Factory(wePromoPresenterMembersInjector);
  }
}
