package com.obrolin.charger.db;

import com.obrolin.charger.MyApplication;

import javax.inject.Inject;

/**
 * Gives access to the local database. Every DbService hands out the same DatabaseHelper for the
 * running application.
 */
public class DbService {

    @Inject
    public DbService() {
    }

    public DatabaseHelper getRealm() {
        return DatabaseHelper.getInstance(MyApplication.getInstance());
    }
}
