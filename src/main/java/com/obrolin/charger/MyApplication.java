package com.obrolin.charger;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.internal.components.ApplicationComponent;
import com.obrolin.charger.internal.components.DaggerApplicationComponent;
import com.obrolin.charger.internal.modules.ApplicationModule;

/**
 * Application entry point. It initialises Hawk, which holds the signed-in user under "user", and
 * builds the application-wide Dagger graph that every activity injects from.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk tries Conceal encryption first; when its native library cannot be loaded the
        // builder falls back to NoEncryption by itself.
        Hawk.init(this).build();
        initializeInjector();
    }

    private void initializeInjector() {
        this.applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    /**
     * The last application created; null before onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public ApplicationComponent getApplicationComponent() {
        return this.applicationComponent;
    }
}
