/*
 * Sets the navigator field of a BaseActivity from its provider when injectMembers runs, and
 * rejects a null activity with NullPointerException before the provider is asked. The provider's
 * get runs on every injection, so sharing depends on the provider given to create or the
 * constructor.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements dagger.MembersInjector<BaseActivity> {
  private final Provider<Navigator> navigatorProvider;

  public BaseActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Navigator> navigatorProvider) {
    return new BaseActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
