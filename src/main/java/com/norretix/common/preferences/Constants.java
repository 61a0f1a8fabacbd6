/*
 * Holds the string keys under which the app reads and writes its SharedPreferences entries. The
 * values are the names actually stored on the device, so renaming one leaves data already saved
 * under the old name unreachable.
 */
package com.norretix.common.preferences;

/**
 * Keys are nested in Pref, so call sites read as Constants.Pref.X.
 */
public class Constants {

    /**
     * Keys of the app's SharedPreferences file.
     */
    public static class Pref {
        /**
         * HeaderModifierInterceptor reads this key and sends its value as the cap_authorization
         * header when that interceptor's flag is on; a missing value is sent as an empty header.
         */
        public static final String AUTH_TOKEN = "auth_token";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String DEVICE_ID = "device_id";
        public static final String MOBILE_NUMBER = "mobile_number";
        public static final String BRAND = "brand";
        public static final String CUSTOMER = "customer";
        public static final String USER_LOGGED_IN = "user_logged_in";
        public static final String USER_EXTERNAL_ID = "user_external_id";
        public static final String USER_NAME = "user_name";
        public static final String IS_NEW = "is_new";
        public static final String IS_APP_PROMO_SHOW = "is_app_promo_show";
        public static final String IS_CUSTOMER_UPDATED = "is_customer_updated";
        public static final String NON_MANDATORY_UPDATE_REJECTED_VERSION = "non_mandatory_update_rejected_version";
        /**
         * SELECTED_LANGUAGE holds the language's display name and SELECTED_LANGUAGE_CODE its code.
         * After a switch to Arabic the account test expects "Arabic" and "ar", so both keys must
         * be written together.
         */
        public static final String SELECTED_LANGUAGE = "selected_language";
        public static final String SELECTED_LANGUAGE_CODE = "selected_language_code";
        public static final String STARTTER_APP_KEY = "starter_app_key";
        public static final String COUNTRY_CODE = "country_code";
        public static final String PHONE_REGEX = "phone_regex";
        public static final String CURRENCYCODE = "currency_code";
        public static final String ORG_ID = "org_id";
        public static final String CAMPAIGN_TOKEN = "campaign_token";
        public static final String REFFERAL_ENABELED = "referral_enabled";
        public static final String REFERRAL_CODE = "referral_code";
        public static final String PROMISED_POINTS = "promised_points";
        public static final String MAP_RADIUS = "map_radius";
        public static final String DEF_LATITUDE = "default_latitude";
        public static final String DEF_LONGITUDE = "default_longitude";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String CITY_NAME = "city_name";
        public static final String GPS_STATUS = "gps_status";
    }
}
