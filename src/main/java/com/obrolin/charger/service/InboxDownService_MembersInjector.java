/*
 * Gives InboxDownService its dbService field from a DbService provider. This can go through a
 * MembersInjector built by create, or through the static injectDbService call on an instance that
 * already exists.
 */
package com.obrolin.charger.service;

import com.obrolin.charger.db.DbService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxDownService_MembersInjector implements MembersInjector<InboxDownService> {
  private final Provider<DbService> dbServiceProvider;

  public InboxDownService_MembersInjector(Provider<DbService> dbServiceProvider) {
    this.dbServiceProvider = dbServiceProvider;
  }

  public static MembersInjector<InboxDownService> create(Provider<DbService> dbServiceProvider) {
    return new InboxDownService_MembersInjector(dbServiceProvider);
  }

  @Override
  public void injectMembers(InboxDownService instance) {
    // A null target fails at once instead of at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once, so whether two services share one DbService depends on the
    // provider it was given.
    instance.dbService = dbServiceProvider.get();
  }

  /**
   * This path has no null check, so a null instance throws NullPointerException at the assignment.
   */
  public static void injectDbService(
      InboxDownService instance, Provider<DbService> dbServiceProvider) {
    instance.dbService = dbServiceProvider.get();
  }
}
