/*
 * Fills InboxPresenter's injected fields from providers. injectMembers sets restRetrofitManager
 * and dbService and rejects a null target with NullPointerException, while the static helpers each
 * set one field. Each assignment calls the provider's get(), so whether presenters share these
 * objects depends on how the providers are scoped.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.db.DbService;
import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxPresenter_MembersInjector implements MembersInjector<InboxPresenter> {
  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  private final Provider<DbService> dbServiceProvider;

  public InboxPresenter_MembersInjector(
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<DbService> dbServiceProvider) {
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  public static MembersInjector<InboxPresenter> create(
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<DbService> dbServiceProvider) {
    return new InboxPresenter_MembersInjector(restRetrofitManagerProvider, dbServiceProvider);
  }

  /**
   * Assigns straight to the presenter's package-visible fields, which is why those fields are not
   * private.
   */
  @Override
  public void injectMembers(InboxPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
    instance.dbService = dbServiceProvider.get();
  }

  public static void injectRestRetrofitManager(
      InboxPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectDbService(
      InboxPresenter instance, Provider<DbService> dbServiceProvider) {
    instance.dbService = dbServiceProvider.get();
  }
}
