/*
 * Asks the server about an available app update, sending the stored auth token as a bearer header,
 * and exposes the answer as LiveData. checkVersionUpdate builds the header and a fresh LiveData,
 * then checkForUpdate starts the request and posts every outcome into that LiveData.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.UpdateModel;

public class UpdateViewModel extends ViewModel {
    private MutableLiveData<ApiResponse> updateResponseLiveData;
    /**
     * Static, so all instances share one model and each new instance replaces it.
     */
    private static UpdateModel updateModel;
    private String bearer = "Bearer";

    public UpdateViewModel() {
        updateModel = new UpdateModel();
    }

    public MutableLiveData<ApiResponse> checkVersionUpdate() {
        updateResponseLiveData = new MutableLiveData<>();
        String authToken = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.AUTH_TOKEN, "");
        // The scheme and token are joined with a single space, for example a stored token abc123
        // gives "Bearer abc123".
        checkForUpdate(bearer + " " + authToken);
        return updateResponseLiveData;
    }


    private void checkForUpdate(String authToken) {
        // The three outcomes are posted as-is, so callers tell them apart from the ApiResponse
        // content, not from which callback fired.
        updateModel.checkUpdates(
                new ApiResponseListener() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        updateResponseLiveData.postValue(response);

                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        updateResponseLiveData.postValue(response);

                    }

                    @Override
                    public void onError(ApiResponse response) {
                        updateResponseLiveData.postValue(response);

                    }


                }, authToken);
    }
}
