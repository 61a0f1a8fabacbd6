/*
 * Supports a reward-redemption flow with three asynchronous gateway requests: listing reward
 * categories for a program, listing vouchers, and spending points on one reward. Language, brand
 * and mobile number are read from the shared-preferences singleton when each call is made, not
 * taken as arguments. Those values must therefore be saved before the calls that read them, or
 * null is sent in their place. No fields are kept, and every result goes unchanged to the listener
 * supplied with the call.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.Categories;
import com.norretix.common.crmModel.responseModel.RedeemVouchers;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.request.BuyRewardsRequest;
import com.norretix.common.model.response.Vouchers;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;

public class RedeemModel {


    public RedeemModel() {
        super();
    }

    /**
     * Fetch redeem categories
     *
     * @param apiResponseListener callback interface
     */
    public void getRedeemCategories(final ApiResponseListener apiResponseListener, String programId) {

        // The language is read with a null default, unlike the "en" default that HomeModel and
        // TrainingModel use. If no language has been saved, null is what reaches
        // getRedeemCategories.
        String selectedLang = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE,null);

        // programId and the language are sent in that order; programId is not checked here, so a
        // null or empty id goes to the request as it is.
        Call<Categories> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getRedeemCategories(programId,selectedLang);

        call.enqueue(new CommonNetworkCallback<Categories>() {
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
     * Fetch redeem vouchers
     *
     * @param apiResponseListener callback interface
     */
    public void getRedeemVouchers(final ApiResponseListener apiResponseListener) {

        // The only argument is the listener, so nothing in this call narrows the voucher list.
        Call<RedeemVouchers> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getRedeemVouchers();

        call.enqueue(new CommonNetworkCallback<RedeemVouchers>() {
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
     * Buy redeem products
     *
     * @param apiResponseListener callback interface
     */
    public void byRewardPoints(final ApiResponseListener apiResponseListener,
                               int experienceId) {

        // A fresh request body is built on every call, so concurrent purchases do not share a body
        // object.
        BuyRewardsRequest buyRewardsRequest = new BuyRewardsRequest();

        // Both fields are read from preferences with a null default. If the brand or mobile number
        // was never saved, the body carries null for that field.
        buyRewardsRequest.brand = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.BRAND,null);
        buyRewardsRequest.mobile = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER,null);

        // experienceId goes to buyRewards as its own argument, separate from the body. Only brand
        // and mobile are set on the body here.
        Call<Vouchers> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .buyRewards(experienceId, buyRewardsRequest);
        // The purchase result, typed as Vouchers, reaches the caller only through these hooks. The
        // method returns before the request completes, so its return does not mean the points were
        // spent.
        call.enqueue(new CommonNetworkCallback<Vouchers>() {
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
