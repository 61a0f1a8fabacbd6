/*
 * Wraps three account calls: update the customer, fetch a country's city list and log out. Each
 * method gets a service from APIClient for a fixed base host, enqueues one request, and hands the
 * outcome to the caller's ApiResponseListener through a CommonNetworkCallback. The three callback
 * outcomes always map to onSuccess, onFailure and onError, and each ApiResponse is forwarded as
 * received. The class has no fields, so calls share no state and can be made in any order.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.commonModel.Logout;
import com.norretix.common.crmModel.commonModel.RootCustomer;
import com.norretix.common.crmModel.responseModel.Cities;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;

import timber.log.Timber;

public class AccountModel {

    public AccountModel() {
    }

    /**
     * Sends the given RootCustomer to the update endpoint on the gateway host; the result reaches
     * the caller only through the listener, since the method returns nothing.
     */
    public void updateCustomerCall(final ApiResponseListener apiResponseListener, RootCustomer customer) {
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true).updateCustomer(customer).enqueue(new CommonNetworkCallback<CustomerResponse>() {
            @Override
            public void onApiResponseSuccess(ApiResponse response) {
                apiResponseListener.onSuccess(response);
            }

            @Override
            public void onApiResponseFailure(ApiResponse response) {
                apiResponseListener.onFailure(response);
            }

            // Device-or-API failures go to onError, kept apart from onApiResponseFailure, which
            // goes to onFailure, so callers can tell the two cases apart.
            @Override
            public void onDeviceOrApiFailure(ApiResponse response) {
                apiResponseListener.onError(response);
            }
        });
    }

    /**
     * Fetches the city list for countryCode from the content host, asking for it in the user's
     * saved language.
     */
    public void getCitiesData(final ApiResponseListener apiResponseListener, final String countryCode) {
        // Falls back to "en" when no language code is stored, so the cities request always names a
        // language.
        String code = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        // countryCode is joined into the base URL as a final path segment followed by a slash, so
        // a code of ab makes ab/ the last segment; a null code would become the text null.
        APIClient.getApiService("https://api.sttarter.com/contentsystem/" + countryCode + "/", false).getCitiesList(code).enqueue(new CommonNetworkCallback<Cities>() {
            @Override
            public void onApiResponseSuccess(ApiResponse response) {
                // Each branch logs its name with Timber before forwarding, which shows which
                // outcome fired.
                Timber.i("onApiResponseSuccess");
                apiResponseListener.onSuccess(response);
            }

            @Override
            public void onApiResponseFailure(ApiResponse response) {
                Timber.i("onApiResponseFailure");
                apiResponseListener.onFailure(response);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse response) {
                Timber.i("onDeviceOrApiFailure");
                apiResponseListener.onError(response);
            }
        });
    }

    /**
     * Sends a logout request with no parameters and reports the outcome through the listener; this
     * method clears no local data itself.
     */
    public void logoutUser(final ApiResponseListener apiResponseListener){
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true).logoutuser().enqueue(new CommonNetworkCallback<Logout>() {
            @Override
            public void onApiResponseSuccess(ApiResponse response) {
                apiResponseListener.onSuccess(response);
            }

            @Override
            public void onApiResponseFailure(ApiResponse response) {
                apiResponseListener.onFailure(response);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse response) {
                apiResponseListener.onError(response);
            }
        });
    }
}
