package com.obrolin.charger.internal.components;

import android.content.Context;

import com.obrolin.charger.internal.modules.ActivityModule;
import com.obrolin.charger.internal.modules.ApplicationModule;
import com.obrolin.charger.service.InboxDownService;
import com.obrolin.charger.view.activity.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A base component upon which fragment's components may depend.
 *
 * Subtypes of ApplicationComponent should be decorated with annotation:
 * {@link Singleton}
 *
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    ActivityComponent plus(ActivityModule fragmentModule);

    // for each Activity/Fragment Component,
    // we simply need to add an inject method.
    void inject( BaseActivity what );
    void inject( InboxDownService what );


    /**
     * Dependent components see only bindings exposed like this, so FragmentComponent reaches
     * Context through it.
     */
    Context context();

}
