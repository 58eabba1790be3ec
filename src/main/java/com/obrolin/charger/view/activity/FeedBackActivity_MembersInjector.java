/*
 * Fills a FeedBackActivity's navigator and presenter fields from two providers, calling get() on
 * each once per injection. create is a static factory for the same object.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<FeedbackPresenter> presenterProvider;

  public FeedBackActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<FeedbackPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<Navigator> navigatorProvider, Provider<FeedbackPresenter> presenterProvider) {
    return new FeedBackActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    // A null activity is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field from its provider and leaves navigator as it is.
   */
  public static void injectPresenter(
      FeedBackActivity instance, Provider<FeedbackPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
