/*
 * Supplies PortraitPresenter instances to Dagger: each get() call constructs a new presenter and
 * passes it through the stored members injector, which sets its restRetrofitManager before the
 * object is returned.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("JavaDoc")
public final class PortraitPresenter_Factory implements Factory<PortraitPresenter> {
  private final MembersInjector<PortraitPresenter> portraitPresenterMembersInjector;

  public PortraitPresenter_Factory(MembersInjector<PortraitPresenter> portraitPresenterMembersInjector) {
    this.portraitPresenterMembersInjector = portraitPresenterMembersInjector;
  }

  @Override
  public PortraitPresenter get() {
    // Callers receive the presenter only after injection has run, so resume can find the manager
    // already set.
    return MembersInjectors.injectMembers(portraitPresenterMembersInjector, new PortraitPresenter());
  }

  public static Factory<PortraitPresenter> create(MembersInjector<PortraitPresenter> portraitPresenterMembersInjector) {
    return new PortraitPresenter_Factory(portraitPresenterMembersInjector);
  }
}
