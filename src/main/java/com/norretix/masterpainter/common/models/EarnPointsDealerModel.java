/*
 * Fetches store data from the store-locator host with caller-supplied filters and forwards the
 * result to an ApiResponseListener, mapping the three callback outcomes to onSuccess, onFailure
 * and onError.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.StoreResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import java.util.Map;

public class EarnPointsDealerModel {

    /**
     * filter_map is handed to getStores as given, with no filtering or defaults added here; the
     * reply is parsed as StoreResponse.
     */
    public void getStores(final ApiResponseListener apiResponseListener, Map<String, String> filter_map) {
        APIClient.getApiService("https://apac2-sloc.capillarytech.com/store-locator/", true).getStores(filter_map).enqueue(new CommonNetworkCallback<StoreResponse>() {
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
