/*
 * Connects the component to ApplicationModule's RetrofitManager provider; create() wraps the
 * module, get() calls the provider with a null check, and the static proxy calls it without one.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.net.RetrofitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that obtains the RetrofitManager from the given ApplicationModule each time get() is
 * called.
 */
public final class ApplicationModule_ProvideRetrofitManagerFactory implements Factory<RetrofitManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRetrofitManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RetrofitManager get() {
    // Each call builds a new RetrofitManager with its own OkHttpClient and Retrofit, so without
    // the component's cache every injection would repeat that setup; null throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofitManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideRetrofitManagerFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideRetrofitManager()}. */
  public static RetrofitManager proxyProvideRetrofitManager(ApplicationModule instance) {
    // A null result passes through unchecked.
    return instance.provideRetrofitManager();
  }
}
