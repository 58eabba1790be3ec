/*
 * Dagger factory for CardDetailPresenter. Each get creates a new presenter with the no-argument
 * constructor and runs the members injector on it, so every call returns a separate instance whose
 * @Inject fields are already filled. The static create is a shortcut for the constructor.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardDetailPresenter_Factory implements Factory<CardDetailPresenter> {
    private final MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector;

    public CardDetailPresenter_Factory(
            MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector) {
        this.cardDetailPresenterMembersInjector = cardDetailPresenterMembersInjector;
    }

    @Override
    public CardDetailPresenter get() {
        return MembersInjectors.injectMembers(
                cardDetailPresenterMembersInjector, new CardDetailPresenter());
    }

    public static Factory<CardDetailPresenter> create(
            MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector) {
        return new CardDetailPresenter_Factory(cardDetailPresenterMembersInjector);
    }
}
