/*
 * Reports whether the device has a connected Wi-Fi or mobile network.
 */
package com.norretix.masterpainter.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtils {

    public static boolean checkInternetConnection(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        // Each network whose type name matches WIFI or MOBILE, ignoring case, and is connected
        // sets its flag; other types never count, and a null array gives false.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        if (netInfo != null) {
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
        }
        return haveConnectedWifi || haveConnectedMobile;


    }
}
