/*
 * Adapts ActivityModule.provideCreditPresenter to Dagger's Factory interface. A get() call obtains
 * a CreditPresenter from the injected provider and hands it to the module. It then checks that the
 * module did not return null before returning the result.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.presenter.CreditPresenter;
import com.obrolin.charger.presenter.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the presenter bound by {@link ActivityModule#provideCreditPresenter}.
 */
public final class ActivityModule_ProvideCreditPresenterFactory implements Factory<Presenter> {

  private final ActivityModule module;

  /**
   * Source of the CreditPresenter argument, asked once per get() call.
   */
  private final Provider<CreditPresenter> presenterProvider;

  public ActivityModule_ProvideCreditPresenterFactory(ActivityModule module, Provider<CreditPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter get() {  
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideCreditPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Presenter> create(ActivityModule module, Provider<CreditPresenter> presenterProvider) {
    return new ActivityModule_ProvideCreditPresenterFactory(module, presenterProvider);
  }

  /**
   * Calls the module's provide method directly with the given presenter.
   */
  public static Presenter proxyProvideCreditPresenter(ActivityModule instance, CreditPresenter presenter) {
    // Bypasses presenterProvider; the caller supplies the presenter.
    return instance.provideCreditPresenter(presenter);
  }

}
