/*
 * Static helpers over AppSharedPreferences that store tokens from a login response, read the
 * logged-in flag, and wipe stored user data while keeping IS_NEW.
 */
package com.norretix.common.helper;

import com.norretix.common.crmModel.responseModel.LoginResponse;
import com.norretix.common.preferences.Constants;

public class UserHelper {
    public static void setLoginDetails(LoginResponse response) {
        AppSharedPreferences sharedPreferences = AppSharedPreferences.getInstance();

        // Only a non-null auth block is saved, with its token going to AUTH_TOKEN and its key to
        // REFRESH_TOKEN; USER_LOGGED_IN is left untouched.
        if (response.getAuth() != null) {
            sharedPreferences.setStringPreference(Constants.Pref.AUTH_TOKEN, response.getAuth().getToken());
            sharedPreferences.setStringPreference(Constants.Pref.REFRESH_TOKEN, response.getAuth().getKey());
        }
    }

    public static boolean isUserLoggedIn() {
        return AppSharedPreferences.getInstance().getBooleanSharedPreference(Constants.Pref.USER_LOGGED_IN, false);
    }

    public static void flushUserWholeData() {
        AppSharedPreferences sharedPreferences = AppSharedPreferences.getInstance();
        // This must be read before clear erases it; a missing flag defaults to, and is kept as,
        // true.
        boolean isNew = AppSharedPreferences.getInstance()
                .getBooleanSharedPreference(Constants.Pref.IS_NEW, true);

        sharedPreferences.setStringPreference(Constants.Pref.AUTH_TOKEN, "");
        sharedPreferences.setStringPreference(Constants.Pref.REFRESH_TOKEN, "");
        sharedPreferences.setStringPreference(Constants.Pref.MOBILE_NUMBER, "");
        sharedPreferences.setStringPreference(Constants.Pref.DEVICE_ID, "");
        sharedPreferences.setStringPreference(Constants.Pref.BRAND, "");
        sharedPreferences.setBooleanPreference(Constants.Pref.USER_LOGGED_IN, false);
        sharedPreferences.setBooleanPreference(Constants.Pref.IS_APP_PROMO_SHOW,false);
        // Each apply is queued in order, so this clear removes every key, including the blanks
        // just written, and only the IS_NEW put that follows survives.
        sharedPreferences.clear();
        sharedPreferences.setBooleanPreference(Constants.Pref.IS_NEW, isNew);
    }
}
