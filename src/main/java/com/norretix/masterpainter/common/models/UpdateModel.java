package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.CheckUpdateResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;

public class UpdateModel {


    public UpdateModel() {
        super();
    }

    /**
     * Get updates
     *
     * @param apiResponseListener call back Interface
     */
    public void checkUpdates(final ApiResponseListener apiResponseListener, String authorization) {

        // Uses its own base URL, separate from the gateway and auth hosts, with false as the
        // second argument. authorization is passed on unchanged. The base URL path must keep its
        // trailing "/" for Retrofit.
        Call<CheckUpdateResponse> call = APIClient.getApiService(
                "https://deploy.isg.capillarytech.com/integration/v1/app/", false).getAppUpdate(authorization);

        call.enqueue(new CommonNetworkCallback<CheckUpdateResponse>() {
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
