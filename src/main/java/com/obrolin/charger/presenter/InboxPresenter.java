/*
 * Presents the inbox of in-app notifications: it fetches them through the user REST client,
 * mirrors them into the local in_app_notification table and reports results to an InboxView. Each
 * request runs on the io scheduler and delivers on the Android main thread. A successful fetch
 * saves the list, records the newest updated_at time for the user in shared preferences, and
 * starts background image downloads whose file paths are written back into the same rows. Update
 * and delete calls go to the server and treat non-2xx replies as errors, while the database
 * helpers read, save, mark read and delete rows locally.
 */
package com.obrolin.charger.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.common.collect.Lists;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.data.local.InAppNotificationModelEx;
import com.obrolin.charger.db.CursorReader;
import com.obrolin.charger.db.DatabaseHelper;
import com.obrolin.charger.db.DbService;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.service.InboxDownService;
import com.obrolin.charger.utils.SPUtils;
import com.obrolin.charger.view.InboxView;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.in.InAppNotificationModel;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Scoped per activity and built by InboxPresenter_Factory, which fills restRetrofitManager and
 * dbService only after construction, so they are null inside the constructor.
 */
@PerActivity
public class InboxPresenter extends Presenter {

    /**
     * Package-visible rather than private so the members injector in this package can assign it
     * directly.
     */
    @Inject
    RestRetrofitManager restRetrofitManager;
    @Inject
    DbService dbService;
    private InboxView iView;
    /**
     * Same object as iView after setView, held under its LoadView type for the logout and showMsg
     * error paths.
     */
    private LoadView loadView;
    /**
     * Built lazily by the first request from restRetrofitManager and reused afterwards; destroy
     * clears it so the next request builds a new one.
     */
    private AndroidUserClient userClient;

    /**
     * Fourteen placeholders in column order, and getBindArgs must return its values in exactly
     * this order. INSERT OR REPLACE replaces a row only when a primary-key or unique constraint
     * conflicts, so whether re-saving an id overwrites the row depends on the table's schema.
     */
    String sql = "INSERT OR REPLACE INTO in_app_notification (id, created_at, updated_at,content_url,expired,readed,image_url,link_url,title,summary,button_title,content_title ,local_url ,local_image_url ) values (?,?,?,?,?,?,?,?,?,?,?,?,?,? ) ";

    @Inject
    public InboxPresenter() {

    }

    /**
     * Must be called before any request, since every request starts by using the view; the
     * InboxView is stored twice because it is also a LoadView.
     */
    public void setView(InboxView iView) {
        this.iView = iView;
        this.loadView = iView;
    }

    @Override
    public void resume() {

    }

    /**
     * After this the view is gone, so setView must be called again before any further request.
     */
    @Override
    public void destroy() {
        dispose();
        this.iView = null;
        this.userClient = null;
    }

    /**
     * Formats in the device's default time zone, so the server receives local wall-clock time with
     * no zone attached.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Fetches notifications newer than the given epoch-millisecond time, showing a loading
     * indicator until the reply. The view gets the converted list, or null (not an empty list)
     * when the server returns none.
     */
    public void getUserInAppNotifications(long sevenDayAgo) {
        iView.showLoading();
        if (userClient == null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }

        // One second is added before formatting and milliseconds are dropped by the pattern, so a
        // cutoff of 12:00:00.500 is sent as "12:00:01".
        String time = sdf.format(sevenDayAgo + TimeUnit.SECONDS.toMillis(1));
        Flowable<List<InAppNotificationModel>> userInAppNotifications = userClient.getUserInAppNotifications(time);
        DisposableSubscriber<List<InAppNotificationModel>> subscribeWith =
                userInAppNotifications
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSubscriber<List<InAppNotificationModel>>() {
                            @Override
                            public void onNext(List<InAppNotificationModel> list) {
                                iView.hideLoading();
                                if (!list.isEmpty()) {
                                    Log.e("DB_NET", list.toString());
                                    // The user id is needed because the saved last time is kept
                                    // under a per-user preferences key.
                                    int userId = getUser().getId();
                                    ArrayList<InAppNotificationModelEx> dbList = new ArrayList<>();
                                    for (InAppNotificationModel p : list) {
                                        dbList.add(new InAppNotificationModelEx(p));
                                    }
                                    // Order matters: rows are written before saveInboxDBNewTime
                                    // queries max(updated_at), so the recorded time includes this
                                    // batch, and download then updates those same rows by id.
                                    saveInboxDBAll(dbList);
                                    saveInboxDBNewTime(userId);
                                    download(dbList);
                                    // The view receives these objects at once; local image paths
                                    // found later by download are written only to the database.
                                    iView.getListSucc(dbList);
                                } else {
                                    iView.getListSucc(null);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                iView.hideLoading();
                                // A logout-type error ends the session through the view; any other
                                // error is shown as a message.
                                ErrorContentModel errorModelV1 = getErrorModelV1(t);
                                if (isLogout(errorModelV1)) {
                                    loadView.logout(errorModelV1);
                                } else {
                                    loadView.showMsg(errorModelV1);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

        addDisposable(subscribeWith);
    }

    /**
     * Starts InboxDownService with the whole list, then fetches each item's image through Glide on
     * a thread of its own. submit().get() blocks that thread until the file is ready, and the
     * file's absolute path is then stored in local_image_url of the row with that id. Any failure
     * is printed and leaves that row's local_image_url as it was.
     */
    public void download(ArrayList<InAppNotificationModelEx> dbList) {
        InboxDownService.startService(iView.activity(), dbList);
        for (InAppNotificationModelEx InAppNotificationModelEx : dbList) {
            // One thread per notification: ten notifications start ten independent threads.
            new Thread(() -> {
                try {
                    FutureTarget<File> target = Glide.with(iView.activity())
                            .asFile().load(InAppNotificationModelEx.getImageUrl())
                            .submit();
                    File file = target.get();
                    getRealm().write(database -> {
                        database.execSQL("update in_app_notification set local_image_url  = ? where id = ? ", new Object[]{file.getAbsolutePath(), InAppNotificationModelEx.getId()});
                        return null;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * Asks the server to update the notification with this id; on a 2xx reply the view receives
     * the HTTP status message through updateSucc.
     */
    public void updateUserInAppNotificationByInAppNotificationId(long id) {
        iView.showLoading();
        if (userClient == null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }
        Flowable<Response<Void>> default_category = userClient.updateUserInAppNotificationByInAppNotificationId(id);

        DisposableSubscriber<Response<Void>> subscribeWith = default_category.subscribeOn(Schedulers.io()) // 请求在io
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> categoryModels) {
                        // A non-2xx reply arrives here rather than in onError, so it is passed
                        // on there (401 ends the session). A null response is reported as
                        // "not data".
                        if (categoryModels != null && !categoryModels.isSuccessful()) {
                            // onError runs the same hide-loading and logout-or-message handling,
                            // and the return keeps hideLoading from running a second time.
                            onError(new HttpException(categoryModels));
                            return;
                        }
                        iView.hideLoading();
                        if (categoryModels != null) {
                            iView.updateSucc(categoryModels.message());
                        } else iView.showErrorMessage("not data");

                    }

                    @Override
                    public void onError(Throwable t) {
                        iView.hideLoading();
                        ErrorContentModel errorModelV1 = getErrorModelV1(t);
                        if (isLogout(errorModelV1)) {
                            loadView.logout(errorModelV1);
                        } else {
                            loadView.showMsg(errorModelV1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(subscribeWith);
    }


    /**
     * Same flow as the update, for deleting one notification on the server; the local row is left
     * alone, and deleteDB removes it locally.
     */
    public void deleteUserInAppNotificationByInAppNotificationId(long id) {
        iView.showLoading();
        if (userClient == null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }
        Flowable<Response<Void>> default_category = userClient.deleteUserInAppNotificationByInAppNotificationId(id);

        DisposableSubscriber<Response<Void>> subscribeWith = default_category.subscribeOn(Schedulers.io()) // 请求在io
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> categoryModels) {
                        // A non-2xx reply is an error (see the update above).
                        if (categoryModels != null && !categoryModels.isSuccessful()) {
                            onError(new HttpException(categoryModels));
                            return;
                        }
                        iView.hideLoading();
                        if (categoryModels != null) {
                            iView.deleteByIdSucc(categoryModels.message());
                        } else iView.showErrorMessage("not data");

                    }

                    @Override
                    public void onError(Throwable t) {
                        iView.hideLoading();
                        ErrorContentModel errorModelV1 = getErrorModelV1(t);
                        if (isLogout(errorModelV1)) {
                            loadView.logout(errorModelV1);
                        } else {
                            loadView.showMsg(errorModelV1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(subscribeWith);
    }


    /**
     * Calls the server's delete with no id and handles the reply the same way; local rows remain
     * until they are removed separately.
     */
    public void deleteUserInAppNotification() {
        iView.showLoading();
        if (userClient == null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }
        Flowable<Response<Void>> default_category = userClient.deleteUserInAppNotification();

        DisposableSubscriber<Response<Void>> subscribeWith = default_category.subscribeOn(Schedulers.io()) // 请求在io
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> categoryModels) {
                        // A non-2xx reply is an error (see the update above).
                        if (categoryModels != null && !categoryModels.isSuccessful()) {
                            onError(new HttpException(categoryModels));
                            return;
                        }
                        iView.hideLoading();
                        if (categoryModels != null) {
                            iView.deleteSucc(categoryModels.message());
                        } else iView.showErrorMessage("not data");

                    }

                    @Override
                    public void onError(Throwable t) {
                        iView.hideLoading();
                        ErrorContentModel errorModelV1 = getErrorModelV1(t);
                        if (isLogout(errorModelV1)) {
                            loadView.logout(errorModelV1);
                        } else {
                            loadView.showMsg(errorModelV1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(subscribeWith);
    }

    /**
     * Maps a nullable Boolean to SQLite's 0/1: TRUE gives 1, while FALSE and null both give 0.
     */
    private int fromBoolean(Boolean b) {
        return Boolean.TRUE.equals(b) ? 1 : 0;
    }

    /**
     * Dates are bound as epoch milliseconds, so created_at and updated_at must be non-null or
     * getTime throws; booleans go through fromBoolean.
     */
    private Object[] getBindArgs(InAppNotificationModelEx InAppNotificationModelEx) {
        return new Object[]{
                InAppNotificationModelEx.getId(),
                InAppNotificationModelEx.getCreatedAt().getTime(),
                InAppNotificationModelEx.getUpdatedAt().getTime(),
                InAppNotificationModelEx.getContentUrl(),
                fromBoolean(InAppNotificationModelEx.getExpired()),
                fromBoolean(InAppNotificationModelEx.getReaded()),
                InAppNotificationModelEx.getImageUrl(),
                InAppNotificationModelEx.getLinkUrl(),
                InAppNotificationModelEx.getTitle(),
                InAppNotificationModelEx.getSummary(),
                InAppNotificationModelEx.getButtonTitle(),
                InAppNotificationModelEx.getContentTitle(),
                InAppNotificationModelEx.getLocalUrl(),
                InAppNotificationModelEx.getLocalImageUrl()
        };
    }

    //数据库***************************
    public void saveInboxDBAll(List<InAppNotificationModelEx> InAppNotificationModels) {
        // Every row is written inside one write call; an empty list writes nothing.
        getRealm().write(database -> {
            for (InAppNotificationModelEx InAppNotificationModel : InAppNotificationModels) {
                database.execSQL(sql, getBindArgs(InAppNotificationModel));
            }
            return null;
        });
    }

    /**
     * Removes only the local row by id; the server copy is untouched.
     */
    public void deleteDB(InAppNotificationModelEx InAppNotificationModel) {
        getRealm()
                .write(new Function<SQLiteDatabase, Void>() {
                    @Override
                    public Void apply(SQLiteDatabase database) throws Exception {
                        database.execSQL("delete from in_app_notification where id = ? ", new Object[]{InAppNotificationModel.getId()});
                        return null;
                    }
                });
    }

    /**
     * Keeps the stored time for this user from going backwards: it reads the saved value (0 when
     * absent), takes the newest updated_at across the whole table, and stores it only if later.
     * With 1500 saved, a table max of 1200 leaves 1500, while a max of 1800 stores 1800.
     */
    public void saveInboxDBNewTime(int userId) {
        // The key is LAST_TIME, an underscore and the user id, for example last_time_long_42; the
        // cast expects a Long, which the 0L default also is.
        long saveTime = (long) SPUtils.get(iView.context(), LAST_TIME + "_" + userId, 0L);
        Date lastDate = dbService.getRealm()
                .read(new Function<SQLiteDatabase, Date>() {
                    @Override
                    public Date apply(SQLiteDatabase database) throws Exception {
                        Cursor query = database.rawQuery("select max(updated_at) time from in_app_notification", new String[0]);
                        Date time = null;
                        // max() over an empty table still yields one row holding NULL; the null
                        // check on lastDate below covers a null Date.
                        if (query.moveToFirst()) {
                            time = new CursorReader(query).getDate("time");
                        }
                        query.close();
                        return time;
                    }
                });
        if (lastDate != null && lastDate.getTime() > saveTime) {
            SPUtils.put(iView.context(), LAST_TIME + "_" + userId, lastDate.getTime());
        }
    }

    /**
     * Prefix of the per-user key that saveInboxDBNewTime writes and loadInboxDBLastTime reads.
     */
    public static final String LAST_TIME = "last_time_long";

    /**
     * Returns the saved time for the current user, or 0 with no user; -1 serves as the no-user
     * marker, so a user whose id is -1 also gets 0.
     */
    public long loadInboxDBLastTime() {
        UserModel.DataBean user = getUser();
        int userId = -1;
        if (user != null) {
            userId = user.getId();
        }
        if (userId != -1) {
            return (long) SPUtils.get(iView.context(), LAST_TIME + "_" + userId, 0L);
        } else {
            return 0;
        }
    }

    /**
     * Rebuilds one object from the current row by column name, the reverse of getBindArgs; the
     * caller positions the cursor.
     */
    private InAppNotificationModelEx readFromCursor(CursorReader cursor) {
        InAppNotificationModelEx InAppNotificationModelEx = new InAppNotificationModelEx();
        InAppNotificationModelEx.setId(cursor.getLong("id"));
        InAppNotificationModelEx.setTitle(cursor.getString("title"));
        InAppNotificationModelEx.setCreatedAt(cursor.getDate("created_at"));
        InAppNotificationModelEx.setUpdatedAt(cursor.getDate("updated_at"));
        InAppNotificationModelEx.setButtonTitle(cursor.getString("button_title"));
        InAppNotificationModelEx.setContentUrl(cursor.getString("content_url"));
        InAppNotificationModelEx.setExpired(cursor.getBoolean("expired"));
        InAppNotificationModelEx.setReaded(cursor.getBoolean("readed"));
        InAppNotificationModelEx.setContentTitle(cursor.getString("content_title"));
        InAppNotificationModelEx.setImageUrl(cursor.getString("image_url"));
        InAppNotificationModelEx.setLinkUrl(cursor.getString("link_url"));
        InAppNotificationModelEx.setSummary(cursor.getString("summary"));
        InAppNotificationModelEx.setLocalUrl(cursor.getString("local_url"));
        InAppNotificationModelEx.setLocalImageUrl(cursor.getString("local_image_url"));
        return InAppNotificationModelEx;
    }

    /**
     * Returns non-expired rows, newest created_at first; expired rows stay in the table but are
     * left out, and an empty table gives an empty list.
     */
    public List<InAppNotificationModelEx> findInboxDBAll() {
        DatabaseHelper realm = getRealm();
        return realm.read(new Function<SQLiteDatabase, List<InAppNotificationModelEx>>() {
            @Override
            public List<InAppNotificationModelEx> apply(SQLiteDatabase database) throws Exception {
                List<InAppNotificationModelEx> result = Lists.newArrayList();
                Cursor cursor = database.rawQuery("SELECT * FROM in_app_notification where expired = 0 order by created_at desc", new String[0]);
                // moveToFirst guards the do-while, which would otherwise read a cursor that has no
                // current row.
                if (cursor.moveToFirst()) {
                    final CursorReader reader = new CursorReader(cursor);
                    do {
                        InAppNotificationModelEx InAppNotificationModel = readFromCursor(reader);
                        result.add(InAppNotificationModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return result;
            }
        });
    }

    /**
     * Looks up a row by id, passed as a string argument; no match returns null, and if several
     * rows matched, the last one read would be returned.
     */
    public InAppNotificationModelEx findInboxDBId(long id) {
        DatabaseHelper realm = getRealm();
        return realm.read(new Function<SQLiteDatabase, InAppNotificationModelEx>() {
            @Override
            public InAppNotificationModelEx apply(SQLiteDatabase database) throws Exception {
                InAppNotificationModelEx result = null;
                Cursor cursor = database.rawQuery("SELECT * FROM in_app_notification where id = ? ", new String[]{id + ""});
                if (cursor.moveToFirst()) {
                    final CursorReader reader = new CursorReader(cursor);
                    do {
                        InAppNotificationModelEx InAppNotificationModel = readFromCursor(reader);
                        result = InAppNotificationModel;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return result;
            }
        });
    }

    /**
     * Saves or replaces one row with the same statement and argument order as saveInboxDBAll.
     */
    public void saveInboxDBId(InAppNotificationModelEx InAppNotificationModel) {
        getRealm().write(new Function<SQLiteDatabase, Object>() {
            @Override
            public Object apply(SQLiteDatabase database) throws Exception {
                database.execSQL(sql, getBindArgs(InAppNotificationModel));
                return null;
            }
        });
    }

    /**
     * Marks the row read locally only (readed = 1); no server call is made.
     */
    public void readDB(InAppNotificationModelEx InAppNotificationModel) {
        getRealm().write(database -> {
            database.execSQL("update in_app_notification set readed = 1 where id = ? ", new Object[]{InAppNotificationModel.getId()});
            return null;
        });
    }

    /**
     * Every database method here passes its work to this helper as a function over SQLiteDatabase
     * through read or write.
     */
    public DatabaseHelper getRealm() {
        return dbService.getRealm();
    }
}
