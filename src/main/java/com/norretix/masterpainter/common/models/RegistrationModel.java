/*
 * Handles the network steps of sign-up: loading a city list from a content-system host, then
 * uploading an image, adding a customer record and validating a referral code on the gateway host.
 * Each method stands alone: it builds one Retrofit call, enqueues it and forwards the resulting
 * ApiResponse to its listener, so the order of steps is up to the caller. Only getCitiesData reads
 * shared state, namely the selected language from preferences, and only it logs its outcomes to
 * Timber.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.commonModel.RootCustomer;
import com.norretix.common.crmModel.referral_model.response.ReferralValidationResponse;
import com.norretix.common.crmModel.responseModel.Cities;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.request.PostImageDataRequest;
import com.norretix.common.model.response.PostImageResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;
import timber.log.Timber;

public class RegistrationModel {


    public RegistrationModel() {
        super();
    }

    /**
     * Fetch cities details
     */
    public void getCitiesData(final ApiResponseListener apiResponseListener, String contentSystemId) {

        // "en" is the fallback when no language code has been saved, so an unset preference still
        // sends a language with the city request.
        String selectedLang = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE,"en");

        // contentSystemId is joined into the base path before the closing slash. An id of abc
        // gives a path ending in contentsystem/abc/, and an empty id leaves a double slash.
        Call<Cities> call = APIClient
                .getApiService("https://api.sttarter.com/contentsystem/"+contentSystemId+"/", false)
                .getCitiesList(selectedLang);
        call.enqueue(new CommonNetworkCallback<Cities>() {
            @Override
            public void onApiResponseSuccess(ApiResponse apiResponse) {
                Timber.i("onApiResponseSuccess");
                apiResponseListener.onSuccess(apiResponse);
            }

            @Override
            public void onApiResponseFailure(ApiResponse apiResponse) {
                Timber.i("onApiResponseFailure");
                apiResponseListener.onFailure(apiResponse);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse apiResponse) {
                Timber.i("onDeviceOrApiFailure");
                apiResponseListener.onError(apiResponse);
            }
        });
    }

    /**
     * Save Image
     * @param apiResponseListener call back interface
     * @param postImageDataRequest image data to upload
     */
    public void uploadImageResponse(final ApiResponseListener apiResponseListener,PostImageDataRequest postImageDataRequest) {

        // Unlike addCustomerCall and getReferralCodeValidation on the same host, this call passes
        // false as the second argument to getApiService. postImageDataRequest is sent unchanged.
        Call<PostImageResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", false)
                .saveImage(postImageDataRequest);

        call.enqueue(new CommonNetworkCallback<PostImageResponse>() {
            @Override
            public void onApiResponseSuccess(ApiResponse apiResponse) {
                apiResponseListener.onSuccess(apiResponse);
            }

            @Override
            public void onApiResponseFailure(ApiResponse apiResponse) {
                apiResponseListener.onFailure(apiResponse);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse apiResponse) {
                apiResponseListener.onError(apiResponse);
            }
        });
    }

    /**
     * @param apiResponseListener  call back interface
     * @param rootCustomer customer to add
     */
    public void addCustomerCall(final ApiResponseListener apiResponseListener,
                                RootCustomer rootCustomer) {

        // rootCustomer is sent whole to addCustomer.
        Call<CustomerResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .addCustomer(rootCustomer);
        // The created customer comes back as a CustomerResponse in onSuccess. An API-side
        // rejection arrives in onFailure and a device or transport problem in onError, so callers
        // can tell the three cases apart.
        call.enqueue(new CommonNetworkCallback<CustomerResponse>() {
            @Override
            public void onApiResponseSuccess(ApiResponse apiResponse) {
                apiResponseListener.onSuccess(apiResponse);
            }

            @Override
            public void onApiResponseFailure(ApiResponse apiResponse) {
                apiResponseListener.onFailure(apiResponse);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse apiResponse) {
                apiResponseListener.onError(apiResponse);
            }
        });
    }

    /**
     * @param apiResponseListener call back interface
     * @param referralCodeNumber referral number
     */
    public void getReferralCodeValidation(final ApiResponseListener apiResponseListener,
                                String referralCodeNumber) {

        // The code is sent as given, with no trimming, case change or format check.
        Call<ReferralValidationResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .validateReferral(referralCodeNumber);
        // Because the method returns before validation finishes, callers must wait for one of
        // these hooks before acting on the result.
        call.enqueue(new CommonNetworkCallback<ReferralValidationResponse>() {
            @Override
            public void onApiResponseSuccess(ApiResponse apiResponse) {
                apiResponseListener.onSuccess(apiResponse);
            }

            @Override
            public void onApiResponseFailure(ApiResponse apiResponse) {
                apiResponseListener.onFailure(apiResponse);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse apiResponse) {
                apiResponseListener.onError(apiResponse);
            }
        });
    }
}
