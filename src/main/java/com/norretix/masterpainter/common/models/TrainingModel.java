/*
 * Loads training content in the user's selected language from a content-system host with one
 * asynchronous request. Each outcome is logged to Timber before it is passed to the caller's
 * listener.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.Training;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;
import timber.log.Timber;

public class TrainingModel {

    public TrainingModel() {
        super();
    }

    /**
     * Fetch training details
     *
     * @param apiResponseListener call back interface
     */
    public void getTrainingData(final ApiResponseListener apiResponseListener, String contentSystemId) {
        // The language is read at call time with "en" as the fallback, so changing the saved
        // language affects only later calls.
        String selectedLang = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE,"en");
        // contentSystemId sits between contentsystem/ and the final slash of the base path, which
        // Retrofit requires to end in a slash. An id of 5 gives a path ending in contentsystem/5/.
        Call<Training> call = APIClient
                .getApiService("https://api.sttarter.com/contentsystem/"+contentSystemId+"/", false)
                .getTrainingData(selectedLang);
        // The method returns before the request completes; the result comes back only through
        // these hooks, each of which logs first.
        call.enqueue(new CommonNetworkCallback<Training>() {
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

}
