package com.obrolin.charger.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import io.reactivex.functions.Function;

/**
 * The app's local SQLite database. It holds the in_app_notification table, the cache of inbox
 * notifications. Dates are stored as epoch milliseconds and booleans as 0 or 1.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    private static final String DATABASE_NAME = "charger.db";
    private static final int DATABASE_VERSION = 1;

    private static final String CREATE_IN_APP_NOTIFICATION = "CREATE TABLE IF NOT EXISTS in_app_notification ("
            + "id INTEGER PRIMARY KEY, "
            + "created_at INTEGER, "
            + "updated_at INTEGER, "
            + "content_url TEXT, "
            + "expired INTEGER NOT NULL DEFAULT 0, "
            + "readed INTEGER NOT NULL DEFAULT 0, "
            + "image_url TEXT, "
            + "link_url TEXT, "
            + "title TEXT, "
            + "summary TEXT, "
            + "button_title TEXT, "
            + "content_title TEXT, "
            + "local_url TEXT, "
            + "local_image_url TEXT)";

    private static DatabaseHelper instance;

    private final Context context;

    /**
     * One helper per application context, so every reader and writer shares one connection.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_IN_APP_NOTIFICATION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_IN_APP_NOTIFICATION);
    }

    /**
     * Runs the function against the readable database and returns its result. A failure is logged
     * and gives null.
     */
    public <T> T read(Function<SQLiteDatabase, T> function) {
        try {
            return function.apply(getReadableDatabase());
        } catch (Exception e) {
            Log.e(TAG, "read failed", e);
            return null;
        }
    }

    /**
     * Runs the function in one transaction: everything it writes is committed together, or
     * rolled back when it throws. A failure is logged and gives null.
     */
    public <T> T write(Function<SQLiteDatabase, T> function) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            T result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            Log.e(TAG, "write failed", e);
            return null;
        } finally {
            database.endTransaction();
        }
    }
}
