/*
 * Sets the RetrofitManager field of a CardDetailPresenter from a Provider, either through the
 * MembersInjector method or the static injectManager helper. Each call asks the provider again, so
 * whether presenters share one manager depends on that provider.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailPresenter_MembersInjector
    implements MembersInjector<CardDetailPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  public CardDetailPresenter_MembersInjector(Provider<RetrofitManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CardDetailPresenter> create(
      Provider<RetrofitManager> managerProvider) {
    return new CardDetailPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(CardDetailPresenter instance) {
    // A null target raises NullPointerException here, before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
  }

  public static void injectManager(
      CardDetailPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
