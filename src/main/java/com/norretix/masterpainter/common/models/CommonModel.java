/*
 * Wraps the shared lookups: customer details in two forms and contact information for a country.
 * Each method enqueues one request through APIClient and forwards the CommonNetworkCallback
 * outcome to the caller's ApiResponseListener as onSuccess, onFailure or onError. The class keeps
 * no fields, so the calls are independent of each other.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.contact_info.ContactInfo;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;

public class CommonModel {

    public CommonModel() {
    }

    /**
     * Fetches customer details with the no-argument getCustomerDetails overload and parses a
     * CustomerResponse.
     */
    public void getCustomerData(final ApiResponseListener apiResponseListener) {
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true).getCustomerDetails().enqueue(new CommonNetworkCallback<CustomerResponse>() {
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

    /**
     * Same endpoint family as getCustomerData, but it calls the getCustomerDetails(true) overload;
     * the response type is still CustomerResponse.
     */
    public void getCustomerCall(final ApiResponseListener apiResponseListener) {
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true).getCustomerDetails(true).enqueue(new CommonNetworkCallback<CustomerResponse>() {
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

    /**
     * Fetches contact information for countryCode from the content host, in the saved language.
     */
    public void getContactInfo(final ApiResponseListener apiResponseListener, final String countryCode) {
        // Reads the saved language code with an empty default, with no "en" fallback as
        // getCitiesData has.
        String code = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "");
        // countryCode becomes the final path segment of the base URL, followed by a slash, as in
        // the cities call.
        APIClient.getApiService("https://api.sttarter.com/contentsystem/" + countryCode + "/", false).getContactInfo(code).enqueue(new CommonNetworkCallback<ContactInfo>() {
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
