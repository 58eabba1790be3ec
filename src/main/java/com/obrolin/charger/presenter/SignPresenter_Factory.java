/*
 * Supplies SignPresenter instances: get builds one with the no-argument constructor, then runs the
 * members injector on it, so its three injected fields are set before it is returned.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SignPresenter_Factory implements Factory<SignPresenter> {
  private final MembersInjector<SignPresenter> signPresenterMembersInjector;

  public SignPresenter_Factory(MembersInjector<SignPresenter> signPresenterMembersInjector) {
    this.signPresenterMembersInjector = signPresenterMembersInjector;
  }

  @Override
  public SignPresenter get() {
    // A fresh presenter is made on each get; this class keeps no instance.
    return MembersInjectors.injectMembers(signPresenterMembersInjector, new SignPresenter());
  }

  public static Factory<SignPresenter> create(MembersInjector<SignPresenter> signPresenterMembersInjector) {
    return new SignPresenter_Factory(signPresenterMembersInjector);
  }
}
