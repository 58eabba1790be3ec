/*
 * Supplies TopUpPresenter instances: each get call builds a new presenter with its no-argument
 * constructor and then runs the members injector on it, so manager and restRetrofitManager are set
 * before the caller receives it.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopUpPresenter_Factory implements Factory<TopUpPresenter> {
  private final MembersInjector<TopUpPresenter> topUpPresenterMembersInjector;

  public TopUpPresenter_Factory(MembersInjector<TopUpPresenter> topUpPresenterMembersInjector) {
    this.topUpPresenterMembersInjector = topUpPresenterMembersInjector;
  }

  @Override
  public TopUpPresenter get() {
    return MembersInjectors.injectMembers(
        topUpPresenterMembersInjector, new TopUpPresenter());
  }

  public static Factory<TopUpPresenter> create(
      MembersInjector<TopUpPresenter> topUpPresenterMembersInjector) {
    return new TopUpPresenter_Factory(topUpPresenterMembersInjector);
  }
}
