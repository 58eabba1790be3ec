/*
 * Fills the navigator and presenter fields of a CardDetailActivity from two providers. Each
 * injection call asks the providers for new values.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.CardDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailActivity_MembersInjector implements MembersInjector<CardDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CardDetailPresenter> presenterProvider;

  public CardDetailActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<CardDetailPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardDetailActivity> create(
      Provider<Navigator> navigatorProvider, Provider<CardDetailPresenter> presenterProvider) {
    return new CardDetailActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  /**
   * A null instance fails at once with a NullPointerException; otherwise each field is set from
   * one get() call on its provider.
   */
  @Override
  public void injectMembers(CardDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the navigator as it is.
   */
  public static void injectPresenter(
      CardDetailActivity instance, Provider<CardDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
