/*
 * Gathers static helpers for screens: a Gson date reader, keyboard show and hide for an activity,
 * a location permission check that can also prompt, and month and year strings. The month helpers
 * work together: getCurrentMonth feeds getMonthNumber, and calculateMonthEndDate takes a month
 * counted from 1.
 */
package com.norretix.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for screens, dates and permissions.
 */
public class Util {

    /**
     * Request code sent with the permission prompt; the activity's permission result callback gets
     * it back to match the answer.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 101;

    private Util() {
    }

    /**
     * Reads dates in the pattern Converters writes them in.
     */
    public static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Locale.US keeps English month abbreviations whatever the device locale. A new
                // formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
                return new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US).parse(json.getAsString());
            } catch (ParseException e) {
                // Wrapping the ParseException makes Gson report a malformed date as a JSON parse
                // failure.
                throw new JsonParseException(e);
            }
        }
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Heuristic check: true as soon as any one build string matches a common emulator value.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token, so the keyboard
            // can be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True when the location permission is granted; otherwise, with askIfMissing, asks for it.
     */
    public static boolean isLocationAccessible(Activity activity, boolean askIfMissing) {
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // Both fine and coarse location are requested, but only fine location decides the result.
        if (!granted && askIfMissing) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
        // The prompt is asynchronous, so this still returns false when it asks; the answer arrives
        // later with request code 101.
        return granted;
    }

    public static boolean checkIfLocationPermissionEnabled(Activity activity, boolean askIfMissing) {
        return isLocationAccessible(activity, askIfMissing);
    }

    /**
     * The current month as two digits, "01" to "12".
     */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("MM", Locale.US).format(new Date());
    }

    public static String getCurrentYear() {
        return new SimpleDateFormat("yyyy", Locale.US).format(new Date());
    }

    /**
     * The month of getCurrentMonth() as Calendar counts it, from 0 for January.
     */
    public static int getMonthNumber(String month) {
        // For example "03" gives 2. Text that is not a number throws NumberFormatException.
        return Integer.parseInt(month) - 1;
    }

    /**
     * The last day of a month (1 for January) as dd-MM-yyyy.
     */
    public static String calculateMonthEndDate(int month, String year) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time, so no field is left over from now.
        calendar.clear();
        // Day 1 is set along with the year and month, so the month is fixed before its length is
        // taken. The month - 1 converts to Calendar's months, which count from 0.
        calendar.set(Integer.parseInt(year), month - 1, 1);
        // getActualMaximum follows the year, so February gives 28 or 29. Month 4 gives 30,
        // formatted as 30-04 followed by the year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());
    }
}
