// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps), which
// cannot run here: makes marker icons from a Bitmap (as the clustering and the app do) or a
// drawable resource.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
