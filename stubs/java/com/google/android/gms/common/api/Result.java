// Stand-in for com.google.android.gms.common.api.Result (Google Play services), which cannot run
// here: a call's answer, carrying its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
