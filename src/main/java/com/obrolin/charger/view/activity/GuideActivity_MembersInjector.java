/*
 * Sets a GuideActivity's navigator field by calling get() on its provider once per injection.
 * create builds the injector around that provider.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<Navigator> navigatorProvider;

  public GuideActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<Navigator> navigatorProvider) {
    return new GuideActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // A null activity is rejected with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
