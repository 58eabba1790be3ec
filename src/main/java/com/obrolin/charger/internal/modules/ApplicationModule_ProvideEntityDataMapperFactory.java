/*
 * Connects the component to ApplicationModule's EntityDataMapper provider; create() wraps the
 * module, get() calls the provider with a null check, and the static proxy calls it without one.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.mapper.EntityDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that obtains the EntityDataMapper from the given ApplicationModule each time get() is
 * called.
 */
public final class ApplicationModule_ProvideEntityDataMapperFactory implements Factory<EntityDataMapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEntityDataMapperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EntityDataMapper get() {
    // Each call yields a newly built EntityDataMapper, so a single shared mapper depends on the
    // component caching this factory; null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEntityDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EntityDataMapper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideEntityDataMapperFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideEntityDataMapper()}. */
  public static EntityDataMapper proxyProvideEntityDataMapper(ApplicationModule instance) {
    // A null from the module passes through unchecked.
    return instance.provideEntityDataMapper();
  }
}
