// Stand-in for com.google.android.gms.maps.Projection (Google Maps), which cannot run here. It
// works out which part of the world is on screen for a camera position with Web Mercator maths
// (256 dp tiles, 2^zoom tiles across the world) and the map's size in dp. The clustering of
// android-maps-utils calls getVisibleRegion().
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final VisibleRegion visibleRegion;

    Projection(CameraPosition camera, float widthDp, float heightDp) {
        double world = 256.0 * Math.pow(2.0, camera.zoom);
        double x = (camera.target.longitude + 180.0) / 360.0 * world;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        double north = latitudeAt(Math.max(0.0, y - heightDp / 2.0), world);
        double south = latitudeAt(Math.min(world, y + heightDp / 2.0), world);
        LatLng southwest;
        LatLng northeast;
        if (widthDp >= world) {
            southwest = new LatLng(south, -180.0);
            northeast = new LatLng(north, 179.999999);
        } else {
            southwest = new LatLng(south, (x - widthDp / 2.0) / world * 360.0 - 180.0);
            northeast = new LatLng(north, (x + widthDp / 2.0) / world * 360.0 - 180.0);
        }
        visibleRegion = new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    private static double latitudeAt(double y, double world) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / world))));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
