/*
 * Builds a new EntityDataMapper on each get(), while create() always returns the one shared
 * factory instance, which holds no state.
 */
package com.obrolin.charger.mapper;

import dagger.internal.Factory;

public final class EntityDataMapper_Factory implements Factory<EntityDataMapper> {
  private static final EntityDataMapper_Factory INSTANCE = new EntityDataMapper_Factory();

  @Override
  public EntityDataMapper get() {
    return new EntityDataMapper();
  }

  public static Factory<EntityDataMapper> create() {
    return INSTANCE;
  }
}
