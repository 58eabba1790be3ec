/*
 * Injects RegisterTwoActivity with Dagger: it holds one provider per injected field, and
 * injectMembers takes a value from each and writes it straight into the activity's navigator and
 * presenter fields.
 */
package com.obrolin.charger.view.activity.fb;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.fb.FbStepTwoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterTwoActivity_MembersInjector implements MembersInjector<RegisterTwoActivity> {
    private final Provider<Navigator> navigatorProvider;

    private final Provider<FbStepTwoPresenter> presenterProvider;

    public RegisterTwoActivity_MembersInjector(Provider<Navigator> navigatorProvider,
            Provider<FbStepTwoPresenter> presenterProvider) {
        this.navigatorProvider = navigatorProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RegisterTwoActivity instance) {
        // A null target fails fast with a NullPointerException and a clear message instead of on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<RegisterTwoActivity> create(Provider<Navigator> navigatorProvider,
            Provider<FbStepTwoPresenter> presenterProvider) {
        return new RegisterTwoActivity_MembersInjector(navigatorProvider, presenterProvider);
    }

    /**
     * Sets only presenter and leaves navigator untouched; unlike injectMembers it does not check
     * instance for null.
     */
    public static void injectPresenter(RegisterTwoActivity instance, Provider<FbStepTwoPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
