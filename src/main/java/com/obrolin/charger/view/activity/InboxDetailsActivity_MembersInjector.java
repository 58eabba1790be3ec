/*
 * Fills the navigator and presenter fields of InboxDetailsActivity from two providers given to the
 * constructor or to create. injectMembers takes one value from each provider per call. For a null
 * activity it throws NullPointerException before setting anything. The static injectPresenter sets
 * only the presenter field and does not check the activity for null.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.InboxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxDetailsActivity_MembersInjector implements MembersInjector<InboxDetailsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<InboxPresenter> presenterProvider;

  public InboxDetailsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<InboxPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InboxDetailsActivity> create(
      Provider<Navigator> navigatorProvider, Provider<InboxPresenter> presenterProvider) {
    return new InboxDetailsActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(InboxDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      InboxDetailsActivity instance, Provider<InboxPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
