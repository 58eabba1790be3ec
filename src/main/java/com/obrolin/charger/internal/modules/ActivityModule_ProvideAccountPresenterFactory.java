/*
 * Dagger factory that produces the Presenter bound by ActivityModule.provideAccountPresenter. Each
 * get() pulls an AccountPresenter from its provider, runs it through the module method and
 * null-checks the result. It keeps no instance of its own.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.presenter.AccountPresenter;
import com.obrolin.charger.presenter.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the presenter bound by {@link ActivityModule#provideAccountPresenter}.
 */
public final class ActivityModule_ProvideAccountPresenterFactory implements Factory<Presenter> {

  private final ActivityModule module;

  /**
   * Decides whether get() sees a new or a reused AccountPresenter; this factory only forwards it.
   */
  private final Provider<AccountPresenter> presenterProvider;

  public ActivityModule_ProvideAccountPresenterFactory(ActivityModule module, Provider<AccountPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter get() {  
    // Throws NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(module.provideAccountPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Presenter> create(ActivityModule module, Provider<AccountPresenter> presenterProvider) {
    return new ActivityModule_ProvideAccountPresenterFactory(module, presenterProvider);
  }

  /**
   * Calls the module's provide method directly with the given presenter.
   */
  public static Presenter proxyProvideAccountPresenter(ActivityModule instance, AccountPresenter presenter) {
    // Skips both the provider and the null check.
    return instance.provideAccountPresenter(presenter);
  }

}
