/*
 * Copies a customer's name, phone, email and stored org id into the WebEngage user profile and
 * logs them in under their mobile number, or logs the current WebEngage user out.
 */
package com.norretix.masterpainter.common.push_notfication;

import android.util.Log;

import com.norretix.common.Util;
import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;

public class WebEngageHelper {



    /**
     * Does nothing on emulators; each profile field goes through Util.emptyIfNull before being
     * set.
     */
    public static void logUser(Customer customer) {
        if(!Util.isEmulator()) {
            Log.d("Tag", "set user details in webengage");
            User user = WebEngage.get().user();
            user.setFirstName(Util.emptyIfNull(customer.getFirstname()));
            user.setPhoneNumber(Util.emptyIfNull(customer.getMobile()));
            user.setEmail(Util.emptyIfNull(customer.getEmail()));
            user.setAttribute("org_id", AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.ORG_ID, ""));
            user.login(customer.getMobile());
        }
    }

    /**
     * Unlike logUser, this has no emulator check.
     */
    public static void logoutUser() {
            User user = WebEngage.get().user();
            user.logout();
    }
}
