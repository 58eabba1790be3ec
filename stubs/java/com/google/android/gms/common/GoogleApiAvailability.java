// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services), which
// cannot run here. The stand-ins in com.google.android.gms.* always work, so Play services are
// reported available (ConnectionResult.SUCCESS).
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
