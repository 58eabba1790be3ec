/*
 * Sets the four injected fields of MainPresenter from providers: two network managers, an entity
 * mapper and a navigator. injectMembers fills all four in one call and throws NullPointerException
 * for a null target. Each static inject method sets a single field, for callers that need only
 * one. Every assignment calls get on its provider at that moment, so each value reflects the
 * provider's binding when the call is made.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.mapper.EntityDataMapper;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  private final Provider<RestRetrofitManager> restRetrofitManagerProvider;

  private final Provider<EntityDataMapper> entityDataMapperProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until injectMembers or a static
   * helper runs.
   */
  public MainPresenter_MembersInjector(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<EntityDataMapper> entityDataMapperProvider,
      Provider<Navigator> navigatorProvider) {
    this.managerProvider = managerProvider;
    this.restRetrofitManagerProvider = restRetrofitManagerProvider;
    this.entityDataMapperProvider = entityDataMapperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<RetrofitManager> managerProvider,
      Provider<RestRetrofitManager> restRetrofitManagerProvider,
      Provider<EntityDataMapper> entityDataMapperProvider,
      Provider<Navigator> navigatorProvider) {
    return new MainPresenter_MembersInjector(
        managerProvider,
        restRetrofitManagerProvider,
        entityDataMapperProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null instance is rejected before any provider is queried, so no dependency is created for
    // a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; they must stay non-private for these direct writes
    // from the same package to compile.
    instance.manager = managerProvider.get();
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
    instance.entityDataMapper = entityDataMapperProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static void injectManager(
      MainPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectRestRetrofitManager(
      MainPresenter instance, Provider<RestRetrofitManager> restRetrofitManagerProvider) {
    instance.restRetrofitManager = restRetrofitManagerProvider.get();
  }

  public static void injectEntityDataMapper(
      MainPresenter instance, Provider<EntityDataMapper> entityDataMapperProvider) {
    instance.entityDataMapper = entityDataMapperProvider.get();
  }

  public static void injectNavigator(MainPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
