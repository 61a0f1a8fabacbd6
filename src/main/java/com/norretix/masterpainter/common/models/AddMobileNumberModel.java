/*
 * Wraps the two calls used when a mobile number is added: a login check for the number and a
 * download of the country list. Each method enqueues one request through APIClient and forwards
 * the result to the caller's ApiResponseListener, mapping the three CommonNetworkCallback outcomes
 * to onSuccess, onFailure and onError. The class keeps no state, so the calls are independent.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.commonModel.Countries;
import com.norretix.common.crmModel.requestModel.LoginApiParameter;
import com.norretix.common.crmModel.responseModel.LoginResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import timber.log.Timber;

public class AddMobileNumberModel {

    /**
     * Sends the LoginApiParameter to the auth host's login endpoint and parses the reply as a
     * LoginResponse; this method does not check the number itself and leaves that to the server.
     */
    public void validateMobileNum(final ApiResponseListener apiResponseListener, LoginApiParameter apiParameter) {
        APIClient.getApiService("https://eu-auth-api.capillarytech.com/", false).getUserLogin(apiParameter).enqueue(new CommonNetworkCallback<LoginResponse>() {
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
     * Loads the Countries list from the content host with no country or language segment, unlike
     * the city and contact calls elsewhere.
     */
    public void getCountriesData(final ApiResponseListener apiResponseListener) {
        Timber.i("getCountriesData");
        // The Timber lines in each branch record which outcome fired before the listener is
        // called.
        APIClient.getApiService("https://api.sttarter.com/contentsystem/", false).getCountriesData().enqueue(new CommonNetworkCallback<Countries>() {
            @Override
            public void onApiResponseSuccess(ApiResponse response) {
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

}
