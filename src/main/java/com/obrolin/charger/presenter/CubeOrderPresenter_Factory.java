/*
 * Creates CubeOrderPresenter instances for dependency injection. Every get call builds a new
 * presenter and passes it through the MembersInjector, so its injected fields, manager and
 * restRetrofitManager, are set by that injector before the presenter is returned. create just
 * wraps the injector in a new factory.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CubeOrderPresenter_Factory implements Factory<CubeOrderPresenter> {
  private final MembersInjector<CubeOrderPresenter> cubeOrderPresenterMembersInjector;

  public CubeOrderPresenter_Factory(
      MembersInjector<CubeOrderPresenter> cubeOrderPresenterMembersInjector) {
    this.cubeOrderPresenterMembersInjector = cubeOrderPresenterMembersInjector;
  }

  @Override
  public CubeOrderPresenter get() {
    return MembersInjectors.injectMembers(
        cubeOrderPresenterMembersInjector, new CubeOrderPresenter());
  }

  public static Factory<CubeOrderPresenter> create(
      MembersInjector<CubeOrderPresenter> cubeOrderPresenterMembersInjector) {
    return new CubeOrderPresenter_Factory(cubeOrderPresenterMembersInjector);
  }
}
