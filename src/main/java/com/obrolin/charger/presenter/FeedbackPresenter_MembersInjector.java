/*
 * Sets FeedbackPresenter's only injectable field, manager, calling the stored provider's get() on
 * every injection. injectMembers rejects a null presenter with a NullPointerException. The static
 * injectManager performs the same write without that check, for callers that hold a provider but
 * no injector.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.net.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<RetrofitManager> managerProvider;

  public FeedbackPresenter_MembersInjector(Provider<RetrofitManager> managerProvider) {
    // With assertions disabled, a null provider is stored and fails at the first injection.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<RetrofitManager> managerProvider) {
    return new FeedbackPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
  }

  public static void injectManager(
      FeedbackPresenter instance, Provider<RetrofitManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
