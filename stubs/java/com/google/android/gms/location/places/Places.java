// Stand-in for com.google.android.gms.location.places.Places (Google Places API), which cannot
// reach Google here: the API names for GoogleApiClient.Builder.addApi and the GeoDataApi stand-in
// that answers from a fixed place table.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
