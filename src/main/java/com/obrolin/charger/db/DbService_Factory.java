package com.obrolin.charger.db;

import dagger.internal.Factory;

/**
 * The factory is stateless, so one instance is shared, but get() builds a new DbService each time.
 */
public final class DbService_Factory implements Factory<DbService> {
  private static final DbService_Factory INSTANCE = new DbService_Factory();

  @Override
  public DbService get() {
    return new DbService();
  }

  public static Factory<DbService> create() {
    return INSTANCE;
  }
}
