/*
 * Dagger member injector that fills PowerBankOrderActivity's navigator and presenter fields, each
 * from its own provider. injectMembers rejects a null activity with NullPointerException, then
 * takes one value from each provider. create only wraps the constructor, and injectPresenter sets
 * the presenter alone.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.PowerBankOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerBankOrderActivity_MembersInjector implements MembersInjector<PowerBankOrderActivity> {
	private final Provider<Navigator> navigatorProvider;
	private final Provider<PowerBankOrderPresenter> presenterProvider;

	public PowerBankOrderActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<PowerBankOrderPresenter> presenterProvider) {
		this.navigatorProvider = navigatorProvider;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PowerBankOrderActivity> create(Provider<Navigator> navigatorProvider, Provider<PowerBankOrderPresenter> presenterProvider) {
		return new PowerBankOrderActivity_MembersInjector(navigatorProvider, presenterProvider);
	}

	@Override
	public void injectMembers(PowerBankOrderActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Fields are assigned directly, so navigator, inherited from the base class, and presenter
		// must stay non-private.
		instance.navigator = navigatorProvider.get();
		instance.presenter = presenterProvider.get();
	}

	public static void injectPresenter(PowerBankOrderActivity instance, Provider<PowerBankOrderPresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}
}
