/*
 * Dagger factory for the Presenter produced by ActivityModule.provideCubeOrderPresenter. It stores
 * the module and a CubeOrderPresenter provider. On each get() it feeds the provider's result to
 * the module and null-checks what comes back; it never caches.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.presenter.CubeOrderPresenter;
import com.obrolin.charger.presenter.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the presenter bound by {@link ActivityModule#provideCubeOrderPresenter}.
 */
public final class ActivityModule_ProvideCubeOrderPresenterFactory implements Factory<Presenter> {

  private final ActivityModule module;

  private final Provider<CubeOrderPresenter> presenterProvider;

  public ActivityModule_ProvideCubeOrderPresenterFactory(ActivityModule module, Provider<CubeOrderPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter get() {  
    // Order matters: the provider runs first, then the module method, then the null check.
    return Preconditions.checkNotNull(module.provideCubeOrderPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call; equivalent to the constructor.
   */
  public static Factory<Presenter> create(ActivityModule module, Provider<CubeOrderPresenter> presenterProvider) {
    return new ActivityModule_ProvideCubeOrderPresenterFactory(module, presenterProvider);
  }

  /**
   * Calls the module's provide method directly with the given presenter.
   */
  public static Presenter proxyProvideCubeOrderPresenter(ActivityModule instance, CubeOrderPresenter presenter) {
    // No null check on this path.
    return instance.provideCubeOrderPresenter(presenter);
  }

}
