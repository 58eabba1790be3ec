// Stand-in for com.google.android.gms.location.places.Place (Google Places API), which cannot run
// here: one place of the stand-in's table (see PlaceTable).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    private final String id;
    private final String name;
    private final String address;
    private final String countryCode;
    private final LatLng latLng;

    Place(String id, String name, String address, String countryCode, double lat, double lng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.countryCode = countryCode;
        this.latLng = new LatLng(lat, lng);
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * Package-private in this stub, unlike the Places API, where getId, getName and getAddress are
     * public.
     */
    String getId() {
        return id;
    }

    String getName() {
        return name;
    }

    String getAddress() {
        return address;
    }

    String getCountryCode() {
        return countryCode;
    }
}
