/*
 * Checks whether a scanned QR code can be redeemed for a given mobile number, using one
 * asynchronous request to the gateway host, and reports the outcome to a listener. The class keeps
 * no state, so one instance can serve any number of calls.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.QRPromotion;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;

public class EarnPointsScanQRModel {


    public EarnPointsScanQRModel() {
        super();
    }

    /**
     * The method returns before the request finishes, because Retrofit's enqueue runs it in the
     * background. The caller learns the outcome later, through one of the listener hooks below.
     */
    public void getCodeRedeemable(final ApiResponseListener apiResponseListener, String qrCode,
                                  String mobileNumber) {

        // The QR code and mobile number are passed on unchanged. The third argument is always
        // true here.
        Call<QRPromotion> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getIsRedeemable(qrCode, mobileNumber, true);

        // The hooks pair off one to one: a success goes to onSuccess, an API-reported failure to
        // onFailure, and a device or transport failure to onError. Each hook passes the
        // ApiResponse on unchanged.
        call.enqueue(new CommonNetworkCallback<QRPromotion>() {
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
