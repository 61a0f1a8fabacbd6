/*
 * Submits an earn-points request and reports the result to an ApiResponseListener, forwarding
 * success, failure and device-or-API errors as onSuccess, onFailure and onError.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.redeemCodes.RedeemCodes;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.request.EarnPointsRequest;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

public class EarnPointsConfirmModel {

    /**
     * Sends the EarnPointsRequest through updloadEarnPoints on the gateway host and parses the
     * reply as RedeemCodes; the request object is passed unchanged.
     */
    public void getRedeemableCodes(final ApiResponseListener apiResponseListener, EarnPointsRequest earnPointsRequest) {
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true).updloadEarnPoints(earnPointsRequest).enqueue(new CommonNetworkCallback<RedeemCodes>() {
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
