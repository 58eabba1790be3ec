/*
 * Fills a ResetPwdOneActivity's injected fields from two providers. injectMembers sets navigator
 * and manager, while injectManager sets only the manager.
 */
package com.obrolin.charger.view.activity.resetpwd;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdOneActivity_MembersInjector implements MembersInjector<ResetPwdOneActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<RestRetrofitManager> managerProvider;

  public ResetPwdOneActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<RestRetrofitManager> managerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<ResetPwdOneActivity> create(
      Provider<Navigator> navigatorProvider, Provider<RestRetrofitManager> managerProvider) {
    return new ResetPwdOneActivity_MembersInjector(navigatorProvider, managerProvider);
  }

  @Override
  public void injectMembers(ResetPwdOneActivity instance) {
    if (instance == null) {
      // A null target is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether a shared or a new instance arrives
    // depends on how they are scoped.
    instance.navigator = navigatorProvider.get();
    instance.manager = managerProvider.get();
  }

  public static void injectManager(
      ResetPwdOneActivity instance, Provider<RestRetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
