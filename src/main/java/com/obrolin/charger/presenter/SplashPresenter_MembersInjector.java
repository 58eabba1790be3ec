/*
 * Fills SplashPresenter's two injected fields, manager and navigator, from providers:
 * injectMembers sets both at once, while each static inject method sets one field. Each assignment
 * calls get on its provider at that moment. The fields are package-private, so this class, in the
 * same package, assigns them directly.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
    private final Provider<RestRetrofitManager> managerProvider;
    private final Provider<Navigator> navigatorProvider;

    public SplashPresenter_MembersInjector(
            Provider<RestRetrofitManager> managerProvider,
            Provider<Navigator> navigatorProvider) {
        this.managerProvider = managerProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<SplashPresenter> create(
            Provider<RestRetrofitManager> managerProvider,
            Provider<Navigator> navigatorProvider) {
        return new SplashPresenter_MembersInjector(managerProvider, navigatorProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // A null instance is refused before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.manager = managerProvider.get();
        instance.navigator = navigatorProvider.get();
    }

    public static void injectManager(SplashPresenter instance, Provider<RestRetrofitManager> managerProvider) {
        instance.manager = managerProvider.get();
    }

    public static void injectNavigator(SplashPresenter instance, Provider<Navigator> navigatorProvider) {
        instance.navigator = navigatorProvider.get();
    }
}
