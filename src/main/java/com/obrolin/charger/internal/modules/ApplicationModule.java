/*
 * Supplies the app-wide objects. It hands back the Application given to its constructor as the
 * Context, and builds new instances of the navigator, the database service, both Retrofit managers
 * and the entity mapper. Every provider is scoped @Singleton, so the component caches each result
 * instead of calling the method again. The module keeps no state except the Application.
 */
package com.obrolin.charger.internal.modules;

import android.app.Application;
import android.content.Context;

import com.obrolin.charger.db.DbService;
import com.obrolin.charger.mapper.EntityDataMapper;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module that provides objects which will live during the application lifecycle.
 */
@Module
public class ApplicationModule {

    /**
     * Returned as the Context binding, so injected Context values are this Application object and
     * never an Activity.
     */
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * The ApplicationModule_Provide...Factory classes call these methods by name, so renaming one
     * breaks its factory.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.application;
    }

    @Provides
    @Singleton
    Navigator provideNavigator() {
        return new Navigator();
    }

    @Provides
    @Singleton
    DbService provideDbService() {
        // A new DbService per call does no harm, because every DbService reaches the same
        // DatabaseHelper.
        return new DbService();
    }

    @Provides
    @Singleton
    RestRetrofitManager restRetrofitManager() {
        return new RestRetrofitManager();
    }

    @Provides
    @Singleton
    RetrofitManager provideRetrofitManager() {
        return new RetrofitManager();
    }

    @Provides
    @Singleton
    EntityDataMapper provideEntityDataMapper() {
        return new EntityDataMapper();
    }
}
