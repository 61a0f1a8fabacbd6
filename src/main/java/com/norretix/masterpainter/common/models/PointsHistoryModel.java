/*
 * Runs three independent asynchronous lookups against the gateway host for a points screen: the
 * points history, a customer's transactions, and the customer record used for expiring points.
 * Each method builds its own Retrofit call, enqueues it and passes the resulting ApiResponse to
 * the listener it was given. No state is kept between calls, so they can run in any order or side
 * by side.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.commonModel.transactions.CustomerTransactions;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.PointHistoryResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;

public class PointsHistoryModel {


    public PointsHistoryModel() {
        super();
    }

    /**
     * Get points history
     */
    public void pointsHistoryData(final ApiResponseListener apiResponseListener) {

        // No argument in this call identifies the customer; the request is built from
        // getPointHistory alone.
        Call<PointHistoryResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getPointHistory();

        call.enqueue(new CommonNetworkCallback<PointHistoryResponse>() {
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
     * Get transaction Data
     */
    public void getTransactions(final ApiResponseListener apiResponseListener, String mobile, boolean details, int limit) {
        // mobile, details and limit are passed on unchanged and in this order. No paging state is
        // kept here, so the caller picks the limit.
        Call<CustomerTransactions> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getTransactions(mobile, details, limit);
        // The transaction list arrives inside the ApiResponse given to onSuccess; this method
        // neither reads nor stores it.
        call.enqueue(new CommonNetworkCallback<CustomerTransactions>() {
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
     * Get customer details for expiry points
     */
    public void getExpiredPoints(final ApiResponseListener apiResponseListener) {

        // getExpiredPoints is called with true. Its response type is CustomerResponse, the same
        // type the customer-details calls use, so listeners receive expiry information as a
        // customer record rather than as a points-specific type.
        Call<CustomerResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getExpiredPoints(true);
        // Each outcome is relayed unchanged. Since nothing is cached, a repeated call sends a
        // fresh request.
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
}
