/*
 * Dagger factory for RestRetrofitManager: create() returns one shared factory, and each get()
 * constructs a new manager with its own client and Retrofit.
 */
package com.obrolin.charger.net;

import dagger.internal.Factory;

public final class RestRetrofitManager_Factory implements Factory<RestRetrofitManager> {
  private static final RestRetrofitManager_Factory INSTANCE = new RestRetrofitManager_Factory();

  @Override
  public RestRetrofitManager get() {
    return new RestRetrofitManager();
  }

  public static Factory<RestRetrofitManager> create() {
    return INSTANCE;
  }
}
