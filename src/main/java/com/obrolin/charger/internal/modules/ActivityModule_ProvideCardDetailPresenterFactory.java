/*
 * Supplies Presenter instances for the CardDetailPresenter binding of ActivityModule. get() chains
 * the CardDetailPresenter provider into the module's provide method, then rejects a null result,
 * so a component can treat the module method as a Provider.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.presenter.CardDetailPresenter;
import com.obrolin.charger.presenter.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the presenter bound by {@link ActivityModule#provideCardDetailPresenter}.
 */
public final class ActivityModule_ProvideCardDetailPresenterFactory implements Factory<Presenter> {

  private final ActivityModule module;

  private final Provider<CardDetailPresenter> presenterProvider;

  public ActivityModule_ProvideCardDetailPresenterFactory(ActivityModule module, Provider<CardDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter get() {  
    // presenterProvider.get() runs on every call; an unscoped provider builds a fresh
    // CardDetailPresenter each time.
    return Preconditions.checkNotNull(module.provideCardDetailPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method, equivalent to the constructor.
   */
  public static Factory<Presenter> create(ActivityModule module, Provider<CardDetailPresenter> presenterProvider) {
    return new ActivityModule_ProvideCardDetailPresenterFactory(module, presenterProvider);
  }

  /**
   * Calls the module's provide method directly with the given presenter.
   */
  public static Presenter proxyProvideCardDetailPresenter(ActivityModule instance, CardDetailPresenter presenter) {
    // Direct call for when a presenter is already in hand; no null check is applied.
    return instance.provideCardDetailPresenter(presenter);
  }

}
