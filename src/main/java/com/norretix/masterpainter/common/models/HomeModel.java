/*
 * Loads data for a home screen through three independent asynchronous requests. Customer details
 * come from the gateway host; updates and promotions come from a content-system host whose path
 * includes an id supplied by the caller. No fields are kept, so the three calls can run in any
 * order or side by side, and each reports only to its own listener. Results are not transformed:
 * every hook forwards the ApiResponse as received.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.InAppPromotions;
import com.norretix.common.crmModel.responseModel.Updates;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;

public class HomeModel {


    public HomeModel() {
    }

    /**
     * Retrieve user details,to update UI
     */
    public void getCustomerCall(final ApiResponseListener apiResponseListener) {

        // getCustomerDetails gets true here, while ValidateOtpModel.getCustomerCall sends false to
        // the same endpoint; the two callers differ only in this flag.
        Call<CustomerResponse> call = APIClient.getApiService(
                "https://eu-api-gateway.capillarytech.com/", true).getCustomerDetails(true);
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
     * The language code is read from shared preferences at call time, so a language change takes
     * effect on the next call. If no code has been saved, "en" is sent.
     */
    public void getUpdatesData(final ApiResponseListener apiResponseListener, String contentSystemId) {
        String selectedLang = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE,"en");
        // contentSystemId is placed into the base path just before the closing slash, so an id of
        // 42 gives a path ending in contentsystem/42/. The closing slash is needed because
        // Retrofit rejects base URLs that lack one. A null id becomes the text null in the path.
        Call<Updates> call = APIClient
                .getApiService("https://api.sttarter.com/contentsystem/"+contentSystemId+"/", false)
                .getUpdates(selectedLang);
        call.enqueue(new CommonNetworkCallback<Updates>() {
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
     * Unlike getUpdatesData, this request neither reads a language from preferences nor sends one.
     */
    public void getPromoData(final ApiResponseListener apiResponseListener, String contentSystemId) {
        Call<InAppPromotions> call = APIClient
                .getApiService("https://api.sttarter.com/contentsystem/"+contentSystemId+"/", false)
                .getPromotions();
        // This uses the same relay as the other calls: success, API failure and device failure go
        // to onSuccess, onFailure and onError.
        call.enqueue(new CommonNetworkCallback<InAppPromotions>() {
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
