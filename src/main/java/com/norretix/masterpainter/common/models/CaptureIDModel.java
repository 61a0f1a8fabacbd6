/*
 * Wraps three calls on the gateway host: getting a unique id, looking up an upload URL for an id
 * string, and uploading an image body to a given URL. They can be chained, with the id feeding
 * getS3Response and the returned URL feeding uploadImageResponse. Each method enqueues one request
 * and passes the CommonNetworkCallback outcome on to the listener as onSuccess, onFailure or
 * onError. No state is kept between calls, so the caller must carry the id and URL from one step
 * to the next.
 */
package com.norretix.masterpainter.common.models;

import com.google.gson.JsonObject;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.GetS3Url;
import com.norretix.common.model.response.GetUniqueId;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import okhttp3.RequestBody;

public class CaptureIDModel {

    /**
     * Asks the gateway for a new id, parsed as GetUniqueId; the request takes no input.
     */
    public void getUniqueId(final ApiResponseListener apiResponseListener) {
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true).generateUniqueId().enqueue(new CommonNetworkCallback<GetUniqueId>() {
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
     * Looks up upload details for uniqueId, parsed as GetS3Url; the id is passed to getS3Url
     * unchanged.
     */
    public void getS3Response(final ApiResponseListener apiResponseListener, String uniqueId) {
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true).getS3Url(uniqueId).enqueue(new CommonNetworkCallback<GetS3Url>() {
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
     * Uses the one-argument getApiService overload, unlike every other call in this document, and
     * reads the reply as a raw JsonObject. The url and requestBody are passed to uploadImage
     * unchanged.
     */
    public void uploadImageResponse(final ApiResponseListener apiResponseListener, String url, RequestBody requestBody) {
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/").uploadImage(url, requestBody).enqueue(new CommonNetworkCallback<JsonObject>(){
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
