/*
 * Sets the two injected fields of InboxActivity, navigator and inboxPresenter, from providers
 * passed to the constructor or to create. injectMembers takes one value from each provider per
 * call. For a null activity it throws NullPointerException before touching anything. The static
 * injectInboxPresenter sets only the presenter field and does not check the activity for null.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.InboxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxActivity_MembersInjector implements MembersInjector<InboxActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<InboxPresenter> inboxPresenterProvider;

  public InboxActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<InboxPresenter> inboxPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inboxPresenterProvider = inboxPresenterProvider;
  }

  public static MembersInjector<InboxActivity> create(
      Provider<Navigator> navigatorProvider, Provider<InboxPresenter> inboxPresenterProvider) {
    return new InboxActivity_MembersInjector(navigatorProvider, inboxPresenterProvider);
  }

  @Override
  public void injectMembers(InboxActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inboxPresenter = inboxPresenterProvider.get();
  }

  public static void injectInboxPresenter(
      InboxActivity instance, Provider<InboxPresenter> inboxPresenterProvider) {
    instance.inboxPresenter = inboxPresenterProvider.get();
  }
}
