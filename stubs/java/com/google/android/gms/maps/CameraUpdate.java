// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs the device's
// Play services to draw and to call back; it keeps only what the app calls (and what tests read).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera position: its target, and its zoom or NaN to keep the current one.
 */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
