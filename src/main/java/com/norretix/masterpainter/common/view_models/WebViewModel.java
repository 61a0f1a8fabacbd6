/*
 * Loads FAQ and terms-and-conditions content through one shared model, each on its own LiveData.
 * Each public getter creates a new LiveData. A private helper then reads the selected language
 * code and starter app key from preferences and starts the model call, whose listener posts every
 * outcome back. Because preferences are read on each call, a language change takes effect on the
 * next fetch.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.WebModel;

public class WebViewModel extends ViewModel {
    /**
     * Separate fields keep FAQ and terms responses on separate streams.
     */
    private MutableLiveData<ApiResponse> faqLiveData, tncLiveData;
    private WebModel webModel;

    public WebViewModel() {
        webModel = new WebModel();

    }

    public MutableLiveData<ApiResponse> getFaqWebContent() {
        faqLiveData = new MutableLiveData<>();
        getFaqResponse();
        return faqLiveData;
    }

    private void getFaqResponse() {
        String selectedLanguage = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "");
        // Unlike the language code, which falls back to an empty string, the starter app key falls
        // back to null, so the model receives null when none is stored.
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);
        webModel.faqCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                faqLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                faqLiveData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                faqLiveData.postValue(response);

            }
        }, selectedLanguage, starterAppKey);

    }


    /**
     * Returned as read-only LiveData, unlike getFaqWebContent, so callers cannot post into it.
     */
    public LiveData<ApiResponse> getTCContent() {
        tncLiveData = new MutableLiveData<>();
        getTCResponse();
        return tncLiveData;

    }

    private void getTCResponse() {
        String selectedLanguage = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "");
        // Same defaults as the FAQ request: empty language code and null starter key.
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);
        webModel.tcCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                tncLiveData.postValue(response);

            }

            @Override
            public void onFailure(ApiResponse response) {
                tncLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                tncLiveData.postValue(response);
            }
        }, selectedLanguage, starterAppKey);
    }
}
