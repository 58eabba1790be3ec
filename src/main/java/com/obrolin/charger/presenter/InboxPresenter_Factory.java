/*
 * Supplies InboxPresenter instances: get() constructs a new presenter and runs the members
 * injector on it, so the returned object already has restRetrofitManager and dbService set.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InboxPresenter_Factory implements Factory<InboxPresenter> {
  private final MembersInjector<InboxPresenter> inboxPresenterMembersInjector;

  public InboxPresenter_Factory(MembersInjector<InboxPresenter> inboxPresenterMembersInjector) {
    this.inboxPresenterMembersInjector = inboxPresenterMembersInjector;
  }

  /**
   * Each call yields a fresh presenter; none is cached here.
   */
  @Override
  public InboxPresenter get() {
    return MembersInjectors.injectMembers(
        inboxPresenterMembersInjector, new InboxPresenter());
  }

  public static Factory<InboxPresenter> create(
      MembersInjector<InboxPresenter> inboxPresenterMembersInjector) {
    return new InboxPresenter_Factory(inboxPresenterMembersInjector);
  }
}
