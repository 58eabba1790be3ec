/*
 * Fills a MainActivity's navigator, presenter and inboxPresenter fields from three Providers
 * supplied at construction. injectMembers rejects a null instance and then sets all three fields.
 * The static helpers each set just one field from a Provider passed in by the caller.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.InboxPresenter;
import com.obrolin.charger.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<InboxPresenter> inboxPresenterProvider;

  public MainActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainPresenter> presenterProvider, Provider<InboxPresenter> inboxPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.inboxPresenterProvider = inboxPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it returns the interface type.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<InboxPresenter> inboxPresenterProvider) {
    return new MainActivity_MembersInjector(
        navigatorProvider, presenterProvider, inboxPresenterProvider);
  }

  /**
   * Calls get on each provider once per injection, in the order navigator, presenter, inbox
   * presenter. Whether repeated injections share an instance depends on the provider.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Checked explicitly so a null instance fails with a descriptive message before any provider
    // is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
    instance.inboxPresenter = inboxPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and makes no null check, so a null instance throws at the
   * assignment.
   */
  public static void injectPresenter(
      MainActivity instance, Provider<MainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same pattern as injectPresenter, for the inboxPresenter field only.
   */
  public static void injectInboxPresenter(
      MainActivity instance, Provider<InboxPresenter> inboxPresenterProvider) {
    instance.inboxPresenter = inboxPresenterProvider.get();
  }
}
