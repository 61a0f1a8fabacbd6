/*
 * Loads the voucher list through the model and returns it to the UI as LiveData, creating a fresh
 * LiveData for each request. The request takes no parameters and reads no stored preferences.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.masterpainter.common.models.VoucherModel;

public class VouchersViewModel extends ViewModel {
    private VoucherModel voucherModel;
    private MutableLiveData<ApiResponse> vouchersData;

    public VouchersViewModel() {
        voucherModel = new VoucherModel();
    }

    public MutableLiveData<ApiResponse> getVouchersList() {
        vouchersData = new MutableLiveData<>();
        // All outcomes post the raw ApiResponse, so observers must check its content; a later call
        // replaces vouchersData, and a slower earlier response then posts into the new LiveData.
        voucherModel.getVoucherData(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                vouchersData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                vouchersData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                vouchersData.postValue(response);
            }


        });
        return vouchersData;
    }
}
