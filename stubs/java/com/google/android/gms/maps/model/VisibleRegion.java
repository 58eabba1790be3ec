// Stand-in for com.google.android.gms.maps.model.VisibleRegion (Google Maps), which cannot run
// here: the part of the map on screen (see maps.Projection). The clustering of
// android-maps-utils reads latLngBounds.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
