/*
 * Wraps ActivityModule.provideDepositPresenter as a Factory<Presenter>. get() requests a
 * DepositPresenter from presenterProvider, passes it to the module, and throws if the module
 * returns null. Nothing is stored between calls.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.presenter.DepositPresenter;
import com.obrolin.charger.presenter.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the presenter bound by {@link ActivityModule#provideDepositPresenter}.
 */
public final class ActivityModule_ProvideDepositPresenterFactory implements Factory<Presenter> {

  private final ActivityModule module;

  /**
   * Whether repeated get() calls share a DepositPresenter depends entirely on this provider.
   */
  private final Provider<DepositPresenter> presenterProvider;

  public ActivityModule_ProvideDepositPresenterFactory(ActivityModule module, Provider<DepositPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter get() {  
    // The message text is fixed; only a null return triggers it.
    return Preconditions.checkNotNull(module.provideDepositPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Presenter> create(ActivityModule module, Provider<DepositPresenter> presenterProvider) {
    return new ActivityModule_ProvideDepositPresenterFactory(module, presenterProvider);
  }

  /**
   * Calls the module's provide method directly with the given presenter.
   */
  public static Presenter proxyProvideDepositPresenter(ActivityModule instance, DepositPresenter presenter) {
    // Calls the module without the provider or the null check.
    return instance.provideDepositPresenter(presenter);
  }

}
