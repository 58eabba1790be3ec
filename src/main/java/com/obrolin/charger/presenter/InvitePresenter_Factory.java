/*
 * Supplies InvitePresenter instances: get() constructs a new presenter and runs the members
 * injector on it, so manager and restRetrofitManager are set before the caller receives it.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final MembersInjector<InvitePresenter> invitePresenterMembersInjector;

  public InvitePresenter_Factory(MembersInjector<InvitePresenter> invitePresenterMembersInjector) {
    this.invitePresenterMembersInjector = invitePresenterMembersInjector;
  }

  @Override
  public InvitePresenter get() {
    // Each call yields a fresh presenter; none is cached here.
    return MembersInjectors.injectMembers(
        invitePresenterMembersInjector, new InvitePresenter());
  }

  public static Factory<InvitePresenter> create(
      MembersInjector<InvitePresenter> invitePresenterMembersInjector) {
    return new InvitePresenter_Factory(invitePresenterMembersInjector);
  }
}
