package com.obrolin.charger.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obrolin.charger.MyApplication;
import com.obrolin.charger.data.local.InAppNotificationModelEx;
import com.obrolin.charger.db.DbService;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.MessageEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the content page of each inbox notification into the app's files, stores the file
 * path in local_url and posts MessageEvent INBOX_DOWN on RxBus after each stored file, so an open
 * details screen can switch to the local copy.
 */
public class InboxDownService extends IntentService {

    private static final String TAG = "InboxDownService";
    private static final String EXTRA_LIST = "list";

    @Inject
    DbService dbService;

    private OkHttpClient okHttpClient;

    public InboxDownService() {
        super(TAG);
    }

    /**
     * Queues the download of every notification in the list; they are fetched one after another on
     * the service's worker thread.
     */
    public static void startService(Context context, ArrayList<InAppNotificationModelEx> list) {
        Intent intent = new Intent(context, InboxDownService.class);
        intent.putExtra(EXTRA_LIST, list);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getApplicationComponent().inject(this);
        okHttpClient = new OkHttpClient();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<InAppNotificationModelEx> list =
                (ArrayList<InAppNotificationModelEx>) intent.getSerializableExtra(EXTRA_LIST);
        if (list == null) {
            return;
        }
        for (InAppNotificationModelEx model : list) {
            if (model == null || model.getId() == null || TextUtils.isEmpty(model.getContentUrl())) {
                continue;
            }
            try {
                File file = download(model.getId(), model.getContentUrl());
                dbService.getRealm().write(database -> {
                    database.execSQL("update in_app_notification set local_url = ? where id = ? ",
                            new Object[]{file.getAbsolutePath(), model.getId()});
                    return null;
                });
                RxBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.INBOX_DOWN));
            } catch (Exception e) {
                // A failed download leaves local_url as it was, so the remote page keeps being
                // shown.
                Log.e(TAG, "download failed: " + model.getContentUrl(), e);
            }
        }
    }

    /**
     * Saves the page as files/inbox/inbox_<id> plus the extension of the URL's last path segment,
     * or ".html" when it has none. An existing file for the same id is overwritten.
     */
    private File download(long id, String url) throws Exception {
        File dir = new File(getFilesDir(), "inbox");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        String extension = ".html";
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment != null && segment.lastIndexOf('.') > 0) {
            extension = segment.substring(segment.lastIndexOf('.'));
        }
        File file = new File(dir, "inbox_" + id + extension);
        Request request = new Request.Builder().url(url).build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            File tmp = new File(dir, file.getName() + ".tmp");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!tmp.renameTo(file)) {
                throw new IllegalStateException("cannot rename " + tmp);
            }
        }
        return file;
    }
}
