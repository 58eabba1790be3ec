/*
 * Supplies a RestRetrofitManager to Dagger by calling the module's restRetrofitManager method on
 * each get(), while the static proxy calls that method directly.
 */
package com.obrolin.charger.internal.modules;

import com.obrolin.charger.net.RestRetrofitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_RestRetrofitManagerFactory implements Factory<RestRetrofitManager> {
  private final ApplicationModule module;

  public ApplicationModule_RestRetrofitManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RestRetrofitManager get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(
        module.restRetrofitManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestRetrofitManager> create(ApplicationModule module) {
    return new ApplicationModule_RestRetrofitManagerFactory(module);
  }

  /** Proxies {@link ApplicationModule#restRetrofitManager()}. */
  public static RestRetrofitManager proxyRestRetrofitManager(ApplicationModule instance) {
    // This static path skips the null check that get() applies.
    return instance.restRetrofitManager();
  }
}
