/*
 * Drives three requests for captured ID images: fetching a unique id, asking for upload details
 * for a file name, and uploading JPEG bytes. Each getter replaces its LiveData field, and the
 * callbacks post to that field when the answer arrives, so an older answer lands in the newest
 * LiveData of its kind. Only the upload also raises an app-wide alert, through the default
 * EventBus, when it fails or errors.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.application.NorretixApp;
import com.norretix.masterpainter.common.events.AlertDialogMessage;
import com.norretix.masterpainter.common.models.CaptureIDModel;
import com.norretix.masterpainter.common.utils.Utilities;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CaptureIDViewModel extends ViewModel {

    private CaptureIDModel captureIDModel = new CaptureIDModel();

    private MutableLiveData<ApiResponse> uniIdLiveData;
    private MutableLiveData<ApiResponse> uploadImageData;
    private MutableLiveData<ApiResponse> s3MutableData;


    public MutableLiveData<ApiResponse> getUniIdLiveData() {

        // The field is replaced before the request so that the callbacks, which read it at answer
        // time, find it set.
        uniIdLiveData = new MutableLiveData<>();
        captureIDModel.getUniqueId(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                uniIdLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                uniIdLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                uniIdLiveData.postValue(response);
            }
        });

        return uniIdLiveData;
    }

    // Requests the S3 image upload details for the given file name
    public MutableLiveData<ApiResponse> getS3Data(String uniId) {

        s3MutableData = new MutableLiveData<>();
        // The given id becomes the value of the filename query parameter.
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("filename", uniId);

        // Utilities.createUrl receives the base address and the parameter map, and the model is
        // then given the finished URL rather than the id.
        String url = Utilities.createUrl("https://eu-api-gateway.capillarytech.com/mobile/v2/api/image/put", queryParams);
        captureIDModel.getS3Response(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                s3MutableData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                s3MutableData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                s3MutableData.postValue(response);
            }
        }, url);

        return s3MutableData;
    }


    public MutableLiveData<ApiResponse> uplodImage(String name, byte[] bytes) {

        Timber.i("uplodImage name = %s", name);
        uploadImageData = new MutableLiveData<>();
        // The bytes are wrapped as they are, with media type image/jpeg; no conversion or size
        // check happens here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
        captureIDModel.uploadImageResponse(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                uploadImageData.postValue(response);

            }

            @Override
            public void onFailure(ApiResponse response) {
                uploadImageData.postValue(response);

                // Besides posting the response, a generic error text from the string resources
                // goes to the default EventBus, so a subscribed screen can show an alert;
                // NorretixApp.getContext() supplies the context for that lookup.
                EventBus.getDefault().post(new AlertDialogMessage(NorretixApp.getContext().getString(R.string.toast_something_went_wrong)));

            }

            @Override
            public void onError(ApiResponse response) {
                uploadImageData.postValue(response);

                // Same alert as on failure, so both non-success paths raise it.
                EventBus.getDefault().post(new AlertDialogMessage(NorretixApp.getContext().getString(R.string.toast_something_went_wrong)));
            }
        }, name, requestBody);
        return uploadImageData;
    }
}
