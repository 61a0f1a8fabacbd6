/*
 * Singleton that reports device location from Android's network and GPS providers to one static
 * LocationHelperListener. getKnownLocation passes the more accurate of the two last known fixes to
 * initialLocationFound. Both it and requestLocationUpdates register this object, so later fixes
 * flow through onLocationChanged to updatedLocationFound. Each public request first checks
 * permission, then refreshes the provider flags in isLocationServiceAvailable, which the later
 * steps read.
 */
package com.norretix.common.helper;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.norretix.common.Util;
import com.norretix.common.preferences.Constants;

public class LocationHelper
        implements LocationListener {
    Context context;
    Activity activity;

    private static LocationHelper instance;

    /**
     * This is constant false, so isLocationServiceAvailable always queries the GPS provider
     * instead of forcing GPS off.
     */
    private static final boolean forceNetwork = false;
    /**
     * Boxed flags written only by isLocationServiceAvailable; they are null until it first runs,
     * so read them only after calling it, as both request paths do.
     */
    private Boolean isGPSEnabled, isNetworkEnabled, locationServiceAvailable;
    public Location location;
    public double latitude;
    public double longitude;
    /**
     * Passed to requestLocationUpdates as 1 m of minimum movement, with the next constant as 1000
     * ms of minimum interval, so updates come at most about once a second.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 1;
    private static final long MIN_TIME_BW_UPDATES = 1000;

    private LocationManager locationManager;
    /**
     * It is static, so one listener serves the whole process; a null value silences both
     * callbacks, since each checks for null before calling.
     */
    public static LocationHelperListener locationHelperListener;

    /**
     * The instance keeps only the application context. Each call hands it the caller's activity
     * for permission checks, in place of an earlier one that may since be destroyed, and
     * replaces the listener, so only the latest one receives callbacks.
     */
    public static LocationHelper getLocationManager(Context context,Activity activity, LocationHelperListener locationHelperListener) {
        if (instance == null) {
            instance = new LocationHelper(context.getApplicationContext(),activity);

        }
        instance.activity = activity;
        LocationHelper.locationHelperListener = locationHelperListener;
        return instance;
    }

    public static void setLocationHelperListener(LocationHelperListener locationHelperListener) {
        LocationHelper.locationHelperListener = locationHelperListener;
    }

    private LocationHelper(Context context,Activity activity) {
        this.context = context;
        this.activity = activity;
        initLocationService(context,activity);
        Log.i("LocationService created", "");
    }

    private void initLocationService(Context context,Activity activity) {
        longitude = 0;
        latitude = 0;
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        if (checkIfLocationPermissionEnabled()) {
        }
    }

    private boolean checkIfLocationPermissionEnabled() {

        // Before Android 6.0, location permissions are granted at install, so the check passes;
        // from 6.0 on it defers to Util.isLocationAccessible with the current activity.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Util.isLocationAccessible(activity,true);
    }

    private boolean isLocationServiceAvailable() {
        if (forceNetwork) {
            isGPSEnabled = false;
        } else {
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        locationServiceAvailable = isNetworkEnabled || isGPSEnabled;


        return locationServiceAvailable;
    }

    public void requestLocationUpdates() {
        if (!checkIfLocationPermissionEnabled()) {
            return;
        }
        try
        {
            // isLocationServiceAvailable must run first, because the branches below read the flags
            // it sets.
            if(isLocationServiceAvailable() && locationManager != null)
            {
                // Registering the same listener again for a provider replaces its earlier request,
                // so repeated calls do not stack up registrations.
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                }

                if (isGPSEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                }
            }
        }
        catch(SecurityException securityException){
        }
        catch(Exception ex){
            // Other failures are logged; a SecurityException ends the method silently.
            Log.e("Error location service",ex.getMessage());
        }

    }

    public void getKnownLocation() {
        if (!checkIfLocationPermissionEnabled()) {
            return;
        }
        Location gpsLocation = null;
        Location netLocation = null;
        try
        {
        if (isLocationServiceAvailable()) {
            if (locationManager != null) {
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    // getLastKnownLocation returns a cached fix or null without waiting; the
                    // updates just requested deliver newer fixes later.
                    netLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                if (isGPSEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                }
                // Written as ON whenever either provider is enabled, even if neither has a cached
                // fix, and OFF when both are disabled.
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.GPS_STATUS, "ON");
            }
        } else {
            //location service is not available
            AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.GPS_STATUS, "OFF");
        }

        // When both fixes are null, nothing is reported, and the listener waits for
        // onLocationChanged instead.
        takeBestLocation(netLocation, gpsLocation);
        }
        catch(SecurityException securityException){
        }
        catch(Exception ex){
            Log.e("Error location service",ex.getMessage());
        }

    }

    private void takeBestLocation(Location netLocation, Location gpsLocation) {
        if (netLocation == null && gpsLocation == null) {
            return;
        } else if (netLocation == null) {
            initialLocationFound(gpsLocation);
        } else if (gpsLocation == null) {
            initialLocationFound(netLocation);
        } else {
            // getAccuracy is an error radius in meters, so the smaller one wins: network 50
            // against GPS 10 gives 50 > 10 and picks GPS, while a tie such as 20 and 20 goes to
            // network.
            if (netLocation.getAccuracy() > gpsLocation.getAccuracy()) {
                initialLocationFound(gpsLocation);
            } else {
                initialLocationFound(netLocation);
            }
        }
    }

    void initialLocationFound(Location location) {
        Log.i("Location found", location.getLatitude() + " : " + location.getLongitude() + "   -    "+location.getAccuracy());
        if (locationHelperListener != null && location != null) {
            locationHelperListener.initialLocationFound(location);
        }
    }

    void updatedLocationFound(Location location) {
        Log.i("Location found", location.getLatitude() + " : " + location.getLongitude() + "   -    "+location.getAccuracy());
        if (locationHelperListener != null && location != null) {
            locationHelperListener.updatedLocationFound(location);
        }
    }

    public void stopLocationUpdates() {
        // Both providers were registered with this same listener, so one removeUpdates call
        // cancels all of them.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        updatedLocationFound(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Re-reads and re-reports the known location whenever any provider is switched on, so
        // initialLocationFound can fire more than once.
        getKnownLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public interface LocationHelperListener {
        void initialLocationFound(Location location);

        void updatedLocationFound(Location location);

    }
}
