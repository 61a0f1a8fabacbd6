/*
 * Fetches inbox messages from the gateway host with one asynchronous request and hands the result
 * to a listener supplied by the caller.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.InboxResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import java.util.HashMap;

import retrofit2.Call;

public class NotificationModel {

    public NotificationModel() {
        super();
    }

    /**
     * The caller's options map is passed to getInboxMessages as it is. No entries are added,
     * removed or checked, so every option in the request comes from the caller.
     */
    public void getInboxApiCall(final ApiResponseListener apiResponseListener, HashMap<String, String> options) {

        Call<InboxResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getInboxMessages(options);

        // The method returns at once; the response reaches apiResponseListener later through one
        // of the three hooks.
        call.enqueue(new CommonNetworkCallback<InboxResponse>() {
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
