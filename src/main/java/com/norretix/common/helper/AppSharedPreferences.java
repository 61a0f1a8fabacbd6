/*
 * Process-wide wrapper over one SharedPreferences file that is named after the app's package and
 * opened in MODE_PRIVATE. getInstance lazily builds the single instance, and its constructor opens
 * that file into the static field that every read and write uses. Writes go through apply, which
 * updates the in-memory values at once and saves them to disk in the background. Besides plain
 * string and boolean access, it stores the Customer profile as JSON through Converters.
 */
package com.norretix.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norretix.common.AppApplication;
import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.preferences.Constants;

public class AppSharedPreferences {

    private static AppSharedPreferences instance;
    private static SharedPreferences preferences;

    byte[] keyStart = "this is a key".getBytes();
    static byte[] encryptedData;
    static byte[] key;


    private AppSharedPreferences() {
        createInstance();
    }

    private static SharedPreferences createInstance() {
        if (preferences == null) {
            synchronized (AppSharedPreferences.class) {
                if (preferences == null) {
                    preferences = AppApplication.getContext()
                            .getSharedPreferences(AppApplication.getContext()
                                    .getPackageName(),Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }

    public static AppSharedPreferences getInstance() {
        if (instance == null) {
            synchronized (AppSharedPreferences.class) {
                if (instance == null) {
                    instance = new AppSharedPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Package-private; it wipes every key in the file, not only the ones named here, so callers
     * must rewrite anything meant to survive.
     */
    void clear() {
        preferences.edit().clear().apply();
    }

    public void setStringPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringSharedPreference(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setBooleanPreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanSharedPreference(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Date fields are written in the MMM dd, yyyy HH:mm:ss pattern and read back through
     * Util.DateDeserializer, so the two must agree for the profile to round-trip.
     */
    public void setCustomerProfile(Customer customer){
        String customerString = Converters.fromObjectToString(customer);
        preferences.edit().putString(Constants.Pref.CUSTOMER,customerString).apply();
    }

    public Customer getCustomerProfile(){
        // With no saved profile, the empty default reaches Gson, which returns null for empty
        // input, so callers must handle a null Customer.
        String customerString = preferences.getString(Constants.Pref.CUSTOMER,"");
        return Converters.fromStringToCustomer(customerString);
    }

    public String getRejectedUpdateVersion() {
        return preferences.getString(Constants.Pref.NON_MANDATORY_UPDATE_REJECTED_VERSION,"");
    }
    public void setRejectedUpdateVersion(String value) {
        preferences.edit().putString(Constants.Pref.NON_MANDATORY_UPDATE_REJECTED_VERSION,value).apply();
    }
}
