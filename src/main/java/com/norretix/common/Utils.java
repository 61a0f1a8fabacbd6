package com.norretix.common;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Utils {

    private static final String TAG = Utils.class.getName();
    /**
     * 'T' and 'Z' are quoted, so they match only those literal characters. Anything after "ss"
     * other than Z makes parse() fail.
     */
    private static final SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Utils() {
    }

    /**
     * Hides the given views (visibility gone), skipping null ones
     *
     * @param views views to hide
     */
    public static void hideViews(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the given views (visibility visible), skipping null ones
     *
     * @param views views to show
     */
    public static void showViews(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * To load image into an ImageView with Picasso.
     *
     * @param context            Application context
     * @param imageView          ImageView to attach image
     * @param url                URL of image. Null or empty loads no image.
     * @param placeHolAndLoadImg Place holder image when loading image
     * @param error              Error image when attaching image fails
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeHolAndLoadImg, int error) {
        // Null or empty url leaves uri null, so Picasso is never asked to parse an empty string
        // and shows the placeholder instead.
        Uri uri = null;
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
        }
        Picasso.with(context).load(uri).placeholder(placeHolAndLoadImg).error(error).into(imageView);
    }

    /**
     * Check for internet connectivity
     *
     * @param context context used to get the connectivity service
     * @return true if the active network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context reports "no network" rather than throwing.
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() != null) {
            // Any exception while reading the active network is treated as not connected.
            try {
                return cm.getActiveNetworkInfo().isConnected();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }


    /**
     * Reformats an input-pattern timestamp to yyyy-MM-dd. For example, a value ending in
     * T10:15:30Z keeps only its date part. Unparseable text logs a stack trace and returns "".
     */
    public static String getDateFormat(String mDate) {
        Date date = null;
        try {
            date = input.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            String newFormat = output.format(date);
            Log.i(TAG, "" + newFormat);
            return output.format(date);
        } else {
            return "";
        }
    }

    /**
     * Asks the Geocoder for up to 10 addresses and returns the first non-empty locality. With no
     * results it returns "". If every locality is empty, the last one seen is returned, which may
     * be null. Geocoder failures propagate to the caller.
     */
    public static String getCityName(Context context, double lat, double lng) throws Exception {
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = gcd.getFromLocation(lat, lng, 10);
        String city = "";
        for (int i = 0; i < addresses.size(); i++) {
            city = addresses.get(i).getLocality();
            if (!TextUtils.isEmpty(city))
                break;
        }
        return city;
    }

    /* Screen width, height and density of the activity's display */
    public static Map<String, Integer> deriveMetrics(Activity thisActivity) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // With a null activity the metrics stay at their default zeros, so all three entries
            // are 0.
            if (thisActivity != null) {
                thisActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            Map<String, Integer> mMetricsData = new HashMap<>();
            mMetricsData.put("screenWidth", metrics.widthPixels);
            mMetricsData.put("screenHeight", metrics.heightPixels);
            mMetricsData.put("screenDensity", metrics.densityDpi);
            return mMetricsData;
        } catch (Exception e) {
            return null;
        }
    }

    /*
     * Status Code : Success
     * This is defined to be between 200 and 300 (inclusive) */
    public static boolean isAPISuccess(int apiStatusCode) {
        // Both bounds count: 200 and 300 give true, 199 and 301 give false.
        return apiStatusCode >= 200 && apiStatusCode <= 300;
    }
}
