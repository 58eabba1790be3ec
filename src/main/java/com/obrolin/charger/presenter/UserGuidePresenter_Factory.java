/*
 * Supplies UserGuidePresenter instances: each get call creates a new presenter with its
 * no-argument constructor and runs the members injector on it before returning, so its injected
 * fields are set before first use; create wraps a given injector in a new factory.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserGuidePresenter_Factory implements Factory<UserGuidePresenter> {
  private final MembersInjector<UserGuidePresenter> userGuidePresenterMembersInjector;

  public UserGuidePresenter_Factory(
      MembersInjector<UserGuidePresenter> userGuidePresenterMembersInjector) {
    this.userGuidePresenterMembersInjector = userGuidePresenterMembersInjector;
  }

  @Override
  public UserGuidePresenter get() {
    return MembersInjectors.injectMembers(
        userGuidePresenterMembersInjector, new UserGuidePresenter());
  }

  public static Factory<UserGuidePresenter> create(
      MembersInjector<UserGuidePresenter> userGuidePresenterMembersInjector) {
    return new UserGuidePresenter_Factory(userGuidePresenterMembersInjector);
  }
}
