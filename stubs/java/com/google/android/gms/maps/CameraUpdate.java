// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs the device's
// Play services to draw and to call back; it keeps only what the app calls (and what tests read).
package com.google.android.gms.maps;

/**
 * A camera position; the stand-in map draws nothing, so it holds none.
 */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
