/*
 * Fetches the voucher list asynchronously and passes the outcome to the caller's
 * ApiResponseListener. getVoucherData builds a service with the auth-token flag set, creates the
 * vouchers GET call and enqueues it, so the method returns before any listener method runs.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.Vouchers;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;
import com.norretix.masterpainter.common.network.APIInterface;

import retrofit2.Call;

public class VoucherModel {
    public void getVoucherData(final ApiResponseListener apiResponseListener) {
        APIInterface apiInterface = APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true);
        Call<Vouchers> call = apiInterface.getVouchers();
        // Each of the three hooks forwards its ApiResponse unchanged: success to onSuccess, API
        // failure to onFailure, device-or-API failure to onError.
        call.enqueue(new CommonNetworkCallback<Vouchers>() {
            @Override
            public void onApiResponseSuccess(ApiResponse model) {
                apiResponseListener.onSuccess(model);
            }


            @Override
            public void onApiResponseFailure(ApiResponse model) {
                apiResponseListener.onFailure(model);
            }


            @Override
            public void onDeviceOrApiFailure(ApiResponse model) {
                apiResponseListener.onError(model);
            }
        });
    }
}
