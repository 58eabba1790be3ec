// Stand-in for com.google.android.gms.location.LocationServices (Google Play services), which
// cannot run here: the API name for GoogleApiClient.Builder.addApi and the fused location
// provider (see FusedLocationProviderApi).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
