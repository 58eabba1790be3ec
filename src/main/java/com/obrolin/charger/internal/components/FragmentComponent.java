/*
 * Standalone @PerActivity component that reuses ActivityModule, reads ApplicationComponent's
 * exposed bindings and inherits every ActivityComponent method.
 */
package com.obrolin.charger.internal.components;

import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.internal.modules.ActivityModule;
import com.obrolin.charger.view.fragment.MenuLeftFragment;

import dagger.Component;

/**
 * A base fragment component for Activity-level components.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class

        }
)
public interface FragmentComponent extends ActivityComponent {


    // Fills MenuLeftFragment's @Inject members, using the same bindings as the activities.
    void inject(MenuLeftFragment what);

}
