/*
 * Connects the component to ApplicationModule's Navigator provider; create() wraps the module, and
 * get() and the static proxy both forward to the provider.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that obtains the Navigator from the given ApplicationModule each time get() is
 * called.
 */
public final class ApplicationModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    // The provider returns a new Navigator on each call, so sharing one relies on the component's
    // cache; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideNavigatorFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideNavigator()}. */
  public static Navigator proxyProvideNavigator(ApplicationModule instance) {
    // Skips the null check that get() applies.
    return instance.provideNavigator();
  }
}
