/*
 * Runs the OTP login steps and the customer lookup that follows them. generateOtpCall and
 * validateOtpCall go to the auth host, and getCustomerCall fetches customer details from the
 * gateway host. Both OTP calls take an OtpApiParameter and return a LoginResponse. The class keeps
 * no state, so it does not enforce that generateOtpCall runs before validateOtpCall; that order is
 * left to the caller.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.requestModel.OtpApiParameter;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.LoginResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;

public class ValidateOtpModel {

    public ValidateOtpModel() {
        super();
    }

    /**
     * @param apiResponseListener call back interface
     * @param otpApiParameter     Input parameter
     */
    public void generateOtpCall(final ApiResponseListener apiResponseListener, OtpApiParameter otpApiParameter) {

        // The auth host is reached with false as the second argument, while the gateway calls in
        // this class pass true. otpApiParameter is sent as given.
        Call<LoginResponse> call = APIClient
                .getApiService("https://eu-auth-api.capillarytech.com/", false)
                .generateOTP(otpApiParameter);
        call.enqueue(new CommonNetworkCallback<LoginResponse>() {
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
     * @param apiResponseListener call back interface
     * @param otpApiParameter     Input parameter
     */
    public void validateOtpCall(final ApiResponseListener apiResponseListener, OtpApiParameter otpApiParameter) {

        // This uses the same host, flag and parameter type as generateOtpCall; only the endpoint
        // differs.
        Call<LoginResponse> call = APIClient
                .getApiService("https://eu-auth-api.capillarytech.com/", false)
                .validateOTP(otpApiParameter);
        call.enqueue(new CommonNetworkCallback<LoginResponse>() {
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
     * Retrieve user details,to update UI
     */
    public void getCustomerCall(final ApiResponseListener apiResponseListener, boolean refreshData) {

        // getCustomerDetails gets false here, while HomeModel.getCustomerCall sends true to the
        // same endpoint.
        Call<CustomerResponse> call = APIClient.getApiService(
                "https://eu-api-gateway.capillarytech.com/", true).getCustomerDetails(false);

        // Each outcome is forwarded unchanged, so the listener gets the same ApiResponse object
        // that CommonNetworkCallback passed to the hook.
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
