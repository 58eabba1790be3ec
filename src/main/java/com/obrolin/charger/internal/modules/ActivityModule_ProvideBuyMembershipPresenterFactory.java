/*
 * Turns ActivityModule.provideBuyMembershipPresenter into a Factory<Presenter>. The module and the
 * BuyMembershipPresenter provider are fixed at construction. Every get() call asks the provider
 * for a presenter, passes it to the module, and fails fast if the result is null. Any caching
 * happens outside this class.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.presenter.BuyMembershipPresenter;
import com.obrolin.charger.presenter.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the presenter bound by {@link ActivityModule#provideBuyMembershipPresenter}.
 */
public final class ActivityModule_ProvideBuyMembershipPresenterFactory implements Factory<Presenter> {

  /**
   * Held only so get() can call its provide method.
   */
  private final ActivityModule module;

  private final Provider<BuyMembershipPresenter> presenterProvider;

  public ActivityModule_ProvideBuyMembershipPresenterFactory(ActivityModule module, Provider<BuyMembershipPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter get() {  
    return Preconditions.checkNotNull(module.provideBuyMembershipPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the factory typed as Factory<Presenter>.
   */
  public static Factory<Presenter> create(ActivityModule module, Provider<BuyMembershipPresenter> presenterProvider) {
    return new ActivityModule_ProvideBuyMembershipPresenterFactory(module, presenterProvider);
  }

  /**
   * Calls the module's provide method directly with the given presenter.
   */
  public static Presenter proxyProvideBuyMembershipPresenter(ActivityModule instance, BuyMembershipPresenter presenter) {
    // Returns whatever the module returns, null included.
    return instance.provideBuyMembershipPresenter(presenter);
  }

}
