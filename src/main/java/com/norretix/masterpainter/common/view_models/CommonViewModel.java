/*
 * Fetches customer data through two different CommonModel calls and fetches contact info. Each
 * public getter creates a LiveData, hands it to a private helper that starts the request, and
 * returns it. The helper's listener captures the parameter rather than the field, so each response
 * reaches the LiveData its own call returned even after the field is replaced.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.CommonModel;

public class CommonViewModel extends ViewModel {

    private CommonModel commonModel = new CommonModel();
    /**
     * This field is shared by getCustomerDetails and getCustomer and holds whichever LiveData was
     * made last.
     */
    private MutableLiveData<ApiResponse> customerLiveData;
    private MutableLiveData<ApiResponse> checkUpdateLiveData;
    /**
     * Holds the latest contact-info LiveData; the callbacks post to the parameter passed in, not
     * to this field.
     */
    private MutableLiveData<ApiResponse> contactInfoLiveData;

    /**
     * getCustomerDetails and getCustomer share the customerLiveData field, but each call's response
     * is posted to the LiveData that call returned.
     */
    public MutableLiveData<ApiResponse> getCustomerDetails() {
        customerLiveData = new MutableLiveData<>();
        getCustomerResponse(customerLiveData);
        return customerLiveData;
    }

    public MutableLiveData<ApiResponse> getCustomer() {
        customerLiveData = new MutableLiveData<>();
        getCustomerResponseData(customerLiveData);
        return customerLiveData;
    }

    public MutableLiveData<ApiResponse> getContactInfoData() {
        contactInfoLiveData = new MutableLiveData<>();
        getContactInfo(contactInfoLiveData);
        return contactInfoLiveData;
    }

    /**
     * The parameter shadows the field of the same name, and the listener captures the parameter.
     */
    private void getCustomerResponse(final MutableLiveData<ApiResponse> customerLiveData) {

        commonModel.getCustomerCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                customerLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                customerLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                customerLiveData.postValue(response);
            }
        });
    }

    /**
     * Same pattern as getCustomerResponse but through getCustomerData; the two helpers differ only
     * in which model call they start.
     */
    private void getCustomerResponseData(final MutableLiveData<ApiResponse> customerLiveData) {

        commonModel.getCustomerData(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                customerLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                customerLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                customerLiveData.postValue(response);
            }
        });
    }


    private void getContactInfo(final MutableLiveData<ApiResponse> contactInfoLiveData) {
        // The starter app key is passed as read, which is null when none is stored; the request is
        // started in either case.
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);

        // All three outcomes are posted unchanged to the LiveData passed in.
        commonModel.getContactInfo(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                contactInfoLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                contactInfoLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                contactInfoLiveData.postValue(response);
            }
        }, starterAppKey);

    }

    public MutableLiveData<ApiResponse> checkVersionUpdate(String appVersion) {

        checkUpdateLiveData = new MutableLiveData<>();

        return checkUpdateLiveData;
    }
}
