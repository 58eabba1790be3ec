/*
 * Dagger factory for RetrofitManager: create() returns one shared factory, and each get() calls
 * the no-argument constructor anew.
 */
package com.obrolin.charger.net;

import dagger.internal.Factory;

public final class RetrofitManager_Factory implements Factory<RetrofitManager> {
  private static final RetrofitManager_Factory INSTANCE = new RetrofitManager_Factory();

  @Override
  public RetrofitManager get() {
    return new RetrofitManager();
  }

  public static Factory<RetrofitManager> create() {
    return INSTANCE;
  }
}
