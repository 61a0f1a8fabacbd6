/*
 * Loads FAQ or terms content for a language from a per-folder content base URL and hands the
 * result to an ApiResponseListener. Both methods build a service without the auth-token flag,
 * create their GET call with lang as the query and enqueue it, returning before the listener is
 * called.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.WebViewResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;
import com.norretix.masterpainter.common.network.APIInterface;

import retrofit2.Call;

public class WebModel {
    public void faqCall(final ApiResponseListener apiResponseListener, String lang,String folder_Id) {
        // Retrofit requires a base URL that ends in a slash, and the slash after folder_Id also
        // makes the relative faq path append to the folder. So folder X with lang en requests
        // folder X's faq with lang=en.
        APIInterface apiInterface = APIClient.getApiService("https://api.sttarter.com/contentsystem/" + folder_Id +"/", false);
        Call<WebViewResponse> call = apiInterface.getFaqDetails(lang);
        // The hooks map one to one, each passing the response unchanged: success to onSuccess, API
        // failure to onFailure, device-or-API failure to onError.
        call.enqueue(new CommonNetworkCallback<WebViewResponse>() {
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

    public void tcCall(final ApiResponseListener apiResponseListener, String lang,String folder_Id) {
        APIInterface apiInterface = APIClient.getApiService("https://api.sttarter.com/contentsystem/" + folder_Id +"/", false);
        Call<WebViewResponse> call = apiInterface.getTncDetails(lang);
        // Uses the same hook-to-listener mapping as faqCall; only the endpoint differs.
        call.enqueue(new CommonNetworkCallback<WebViewResponse>() {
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
