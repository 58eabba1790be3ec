package com.obrolin.charger;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/**
 * App-wide constants and small helpers shared by several screens.
 */
public class Const {

    /**
     * Passed to the order history screen from the drawer; false opens the power bank orders.
     */
    public static final boolean IS_UNBRELLA = false;

    /**
     * Set when the app is opened from a completed-order notification (an "order_id" extra).
     */
    public static boolean ORDER_COMPLETE = false;

    /**
     * Channel id used by every local notification the app posts.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "velravik_channel";

    /**
     * Entries read "+65 Singapore": the dialling code, a space, then the country name.
     */
    public static String[] getCountryCodes(Resources resources) {
        return resources.getStringArray(R.array.country_codes);
    }

    /**
     * Creates the "velravik_channel" channel. Channels exist only from Android 8.0; creating an
     * existing channel again does nothing.
     */
    public static void createNotificationService(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * From Lollipop on small icons are drawn as a single-colour silhouette, so the plain icon is
     * used there.
     */
    public static int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.icon : R.drawable.notification;
    }
}
