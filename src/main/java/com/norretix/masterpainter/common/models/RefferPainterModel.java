/*
 * Serves the referral feature through four asynchronous requests. Three go to the gateway host:
 * fetching the referral list without a request body, fetching it with one, and posting a new
 * referral. The fourth loads referral content text from a content-system host. Every method has
 * the same shape: it builds a Retrofit call, enqueues it, and passes the ApiResponse to the given
 * listener through the success, failure and error hooks. The class holds no state, so the calls do
 * not depend on each other.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.referral_model.post_response.ReferrPostResponse;
import com.norretix.common.crmModel.referral_model.request.PostReferralReq;
import com.norretix.common.crmModel.referral_model.request.ReferralRequest;
import com.norretix.common.crmModel.referral_model.response.ReferralResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.refer_content.ReferContent;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;
import timber.log.Timber;

public class RefferPainterModel {


    public RefferPainterModel() {
        super();
    }

    /**
     * Get referrals List
     *
     * @param apiResponseListener call back interface
     */
    public void getRefferDetails(final ApiResponseListener apiResponseListener) {

        // This calls the getReferrals overload that takes no arguments. getRefferalDetails uses
        // the overload that takes a PostReferralReq, and both return a ReferralResponse.
        Call<ReferralResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getReferrals();

        call.enqueue(new CommonNetworkCallback<ReferralResponse>() {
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
     * Get referral details
     *
     * @param apiResponseListener callback interface
     * @param data                reffer details
     */
    public void getRefferalDetails(final ApiResponseListener apiResponseListener,
                                   PostReferralReq data) {

        // data is sent as given; a null or partly filled PostReferralReq is not checked before the
        // call.
        Call<ReferralResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getReferrals(data);

        call.enqueue(new CommonNetworkCallback<ReferralResponse>() {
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
     * Post referr details
     *
     * @param apiResponseListener callback interface
     * @param data                referral request
     */
    public void postRefferDetails(final ApiResponseListener apiResponseListener,
                                  ReferralRequest data) {

        // The response type here is ReferrPostResponse, not the ReferralResponse of the two fetch
        // methods, so onSuccess receives a different payload from this call.
        Call<ReferrPostResponse> call = APIClient
                .getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .postReferrals(data);

        call.enqueue(new CommonNetworkCallback<ReferrPostResponse>() {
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
     * Get refer content
     *
     * @param apiResponseListener callback interface
     * @param lang                language code
     * @param contentSystemId     content system id
     */
    public void getReferContent(final ApiResponseListener apiResponseListener,
                                   String lang,String contentSystemId) {
        // The method name is logged at info level through Timber. The hooks below log their own
        // names as well, so the log shows which path each request took.
        Timber.i("getReferContent");
        // true is passed as the second argument even though this is the content-system host; the
        // content-system calls in HomeModel, RegistrationModel and TrainingModel pass false.
        // contentSystemId sits before the trailing slash, so an id of 12 gives a path ending in
        // contentsystem/12/. lang goes to getReferContent as given.
        Call<ReferContent> call = APIClient
                .getApiService("https://api.sttarter.com/contentsystem/"+contentSystemId+"/", true)
                .getReferContent(lang);

        // Each hook logs before it forwards, so the log line is written even if the listener then
        // throws.
        call.enqueue(new CommonNetworkCallback<ReferContent>() {
            @Override
            public void onApiResponseSuccess(ApiResponse apiResponse) {
                Timber.i("onApiResponseSuccess");
                apiResponseListener.onSuccess(apiResponse);
            }

            @Override
            public void onApiResponseFailure(ApiResponse apiResponse) {
                Timber.i("onApiResponseFailure");
                apiResponseListener.onFailure(apiResponse);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse apiResponse) {
                Timber.i("onDeviceOrApiFailure");
                apiResponseListener.onError(apiResponse);
            }
        });
    }
}
