/*
 * Connects the component to ApplicationModule's DbService provider; create() wraps the module, and
 * get() and the static proxy both call the provider.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.db.DbService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that obtains the DbService from the given ApplicationModule each time get() is
 * called.
 */
public final class ApplicationModule_ProvideDbServiceFactory implements Factory<DbService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDbServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DbService get() {
    // The provider builds a new DbService on each call, so reuse comes only from the component's
    // singleton cache; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDbService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDbServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideDbService()}. */
  public static DbService proxyProvideDbService(ApplicationModule instance) {
    // No null check here, unlike get().
    return instance.provideDbService();
  }
}
