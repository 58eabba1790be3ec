/*
 * Dagger injector for UserGuideActivity. It stores two providers and, in injectMembers, takes one
 * value from each and assigns navigator and then presenter on the given activity.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.UserGuidePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected fields, navigator and presenter.
 */
public final class UserGuideActivity_MembersInjector implements MembersInjector<UserGuideActivity> {
  private final Provider<Navigator> navigatorProvider;

  /**
   * Whether each get() returns a new or shared presenter depends on the provider's binding.
   */
  private final Provider<UserGuidePresenter> presenterProvider;

  public UserGuideActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<UserGuidePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserGuideActivity> create(
      Provider<Navigator> navigatorProvider, Provider<UserGuidePresenter> presenterProvider) {
    return new UserGuideActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserGuideActivity instance) {
    // A null activity is refused before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves navigator as it is.
   */
  public static void injectPresenter(
      UserGuideActivity instance, Provider<UserGuidePresenter> presenterProvider) {
    // No null check here, so passing null throws NullPointerException on the field write.
    instance.presenter = presenterProvider.get();
  }
}
