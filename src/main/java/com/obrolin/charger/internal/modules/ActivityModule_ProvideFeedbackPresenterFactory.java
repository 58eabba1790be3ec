/*
 * Factory connecting ActivityModule.provideFeedbackPresenter to Dagger's Provider API. Each get()
 * asks presenterProvider for a FeedbackPresenter and lets the module return it as a Presenter. A
 * null result is refused with a NullPointerException.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.presenter.FeedbackPresenter;
import com.obrolin.charger.presenter.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the presenter bound by {@link ActivityModule#provideFeedbackPresenter}.
 */
public final class ActivityModule_ProvideFeedbackPresenterFactory implements Factory<Presenter> {

  private final ActivityModule module;

  /**
   * Asked for a FeedbackPresenter on every get(), not just once at construction.
   */
  private final Provider<FeedbackPresenter> presenterProvider;

  public ActivityModule_ProvideFeedbackPresenterFactory(ActivityModule module, Provider<FeedbackPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter get() {  
    return Preconditions.checkNotNull(module.provideFeedbackPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as calling the constructor with these arguments.
   */
  public static Factory<Presenter> create(ActivityModule module, Provider<FeedbackPresenter> presenterProvider) {
    return new ActivityModule_ProvideFeedbackPresenterFactory(module, presenterProvider);
  }

  /**
   * Calls the module's provide method directly with the given presenter.
   */
  public static Presenter proxyProvideFeedbackPresenter(ActivityModule instance, FeedbackPresenter presenter) {
    // Hands the given presenter straight to the module, with no null check.
    return instance.provideFeedbackPresenter(presenter);
  }

}
