// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services), which cannot
// run here: the outcome of a Play services availability check or connection.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
