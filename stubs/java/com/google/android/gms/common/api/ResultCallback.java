// Stand-in for com.google.android.gms.common.api.ResultCallback (Google Play services), which
// cannot run here: receives a PendingResult's answer on the main thread.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
