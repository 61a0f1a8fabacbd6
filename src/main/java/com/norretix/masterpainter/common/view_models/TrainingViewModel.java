/*
 * Fetches training data through the model and hands the result to the UI as LiveData. One model is
 * built in the constructor and reused by every fetch, while each call to getTrainingData starts a
 * new request and returns a fresh LiveData.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.TrainingModel;

public class TrainingViewModel extends ViewModel {
    private TrainingModel trainingModel;
    private MutableLiveData<ApiResponse> trainingData;

    public TrainingViewModel() {
        trainingModel = new TrainingModel();

    }

    /**
     * Each call replaces the field, and the callbacks read it only when they fire, so an older
     * request that answers after a newer call posts into the newer LiveData.
     */
    public MutableLiveData<ApiResponse> getTrainingData() {
        trainingData = new MutableLiveData<>();
        // Sends the stored starter app key as the content system id, or an empty string if none is
        // stored.
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, "");
        // Success, failure and error are all posted unchanged, so observers must inspect the
        // ApiResponse itself; postValue lets the model call back from a background thread.
        trainingModel.getTrainingData(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                trainingData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                trainingData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                trainingData.postValue(response);
            }


        }, starterAppKey);
        return trainingData;
    }
}
