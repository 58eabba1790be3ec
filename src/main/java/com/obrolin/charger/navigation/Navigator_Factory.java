package com.obrolin.charger.navigation;

import dagger.internal.Factory;

/**
 * The factory is stateless, so one instance is shared, but get() builds a new Navigator each time.
 */
public final class Navigator_Factory implements Factory<Navigator> {
  private static final Navigator_Factory INSTANCE = new Navigator_Factory();

  @Override
  public Navigator get() {
    return new Navigator();
  }

  public static Factory<Navigator> create() {
    return INSTANCE;
  }
}
