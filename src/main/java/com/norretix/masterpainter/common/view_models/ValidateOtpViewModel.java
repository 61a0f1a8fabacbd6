/*
 * Drives the OTP flow: sending an OTP, validating it, and loading customer details, each as a
 * separate request through one shared model. Every public method creates its own LiveData and
 * stores it in a field. A private helper then starts the model call, whose listener posts every
 * outcome into that field. The code imposes no order between the three requests.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.crmModel.requestModel.OtpApiParameter;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.masterpainter.common.models.ValidateOtpModel;

public class ValidateOtpViewModel extends ViewModel {
    /**
     * One LiveData per request type; each is replaced on every call to its public method, and the
     * listeners read the field only when the response arrives.
     */
    private MutableLiveData<ApiResponse> sendOtpLiveData, validateOtpLiveData, customerLiveData;
    private ValidateOtpModel otpModel;

    public ValidateOtpViewModel() {
        otpModel = new ValidateOtpModel();
    }
    /**
     * Returns at once with an empty LiveData; the model's response is posted later, possibly from
     * a background thread, which postValue allows.
     */
    public MutableLiveData<ApiResponse> generateOtp(OtpApiParameter parameter){
        sendOtpLiveData =new MutableLiveData<>();
        sentOtpResponse(parameter);
        return sendOtpLiveData;
    }

    private void sentOtpResponse(OtpApiParameter parameter) {
        otpModel.generateOtpCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                sendOtpLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                sendOtpLiveData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                sendOtpLiveData.postValue(response);

            }
        },parameter);
    }


    /**
     * Kept on its own LiveData, so a late send-OTP response is never delivered to a validation
     * observer.
     */
    public MutableLiveData<ApiResponse> validateOtp(OtpApiParameter parameter){
        validateOtpLiveData=new MutableLiveData<>();
        validateOtpResponse(parameter);
        return validateOtpLiveData;
    }

    private void validateOtpResponse(OtpApiParameter parameter) {
        otpModel.validateOtpCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                validateOtpLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                validateOtpLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                validateOtpLiveData.postValue(response);
            }
        },parameter);
    }

    public MutableLiveData<ApiResponse> getCustomerDetails(){
        customerLiveData=new MutableLiveData<>();
        getCustomerResponse(true);
        return customerLiveData;
    }

    /**
     * The flag is passed straight to the model; getCustomerDetails is the only caller and always
     * passes true.
     */
    private void getCustomerResponse(boolean showProgress) {
        otpModel.getCustomerCall(new ApiResponseListener() {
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
        },showProgress);
    }
}
