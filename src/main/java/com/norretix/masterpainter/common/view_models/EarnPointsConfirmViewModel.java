/*
 * Requests the redeemable codes for an earn-points request and hands the outcome to the caller
 * through a LiveData.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.request.EarnPointsRequest;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.masterpainter.common.models.EarnPointsConfirmModel;

public class EarnPointsConfirmViewModel extends ViewModel {

    private EarnPointsConfirmModel earnPointsConfirmModel = new EarnPointsConfirmModel();


    private MutableLiveData<ApiResponse> redeemCodesData;
    private MutableLiveData<ApiResponse> redeemPointsData;

    public MutableLiveData<ApiResponse> getReefemCodesData(EarnPointsRequest earnPointsRequest) {

        // The callbacks post to this field when the answer arrives, so a second call before the
        // first answers sends both answers to the newer LiveData.
        redeemCodesData = new MutableLiveData<>();
        earnPointsConfirmModel.getRedeemableCodes(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Success, failure and error are all posted unchanged, and the ApiResponse tells
                // observers which one occurred.
                redeemCodesData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                redeemCodesData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                redeemCodesData.postValue(response);
            }
        }, earnPointsRequest);

        return redeemCodesData;
    }
}
