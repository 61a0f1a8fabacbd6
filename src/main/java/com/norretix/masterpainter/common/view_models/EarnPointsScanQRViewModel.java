/*
 * Asks whether a scanned code can be redeemed for the stored mobile number and hands the answer to
 * the caller through a LiveData.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.EarnPointsScanQRModel;

public class EarnPointsScanQRViewModel extends ViewModel {

    private EarnPointsScanQRModel earnPointsScanQRModel = new EarnPointsScanQRModel();
    private MutableLiveData<ApiResponse> codeRedeemableData;

    public MutableLiveData<ApiResponse> getIsRedeemable(String code) {
        codeRedeemableData = new MutableLiveData<>();
        // The mobile number comes from preferences and is null when none is saved; it is passed
        // along with the code unchanged.
        String mobileNumber = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, null);

        earnPointsScanQRModel.getCodeRedeemable(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The field is read when the answer arrives, so an older request's answer reaches
                // the LiveData of the latest call; all three outcomes are posted alike.
                codeRedeemableData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                codeRedeemableData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                codeRedeemableData.postValue(response);
            }
        }, code, mobileNumber);


        return codeRedeemableData;

    }
}
