/*
 * Loads the contact-us details for the selected language and sends a feedback message from the
 * stored user. Each public method sets a LiveData field and then starts a private request whose
 * callbacks post to that field when the answer arrives. A newer call of the same kind therefore
 * sends an older answer into the newer LiveData.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.request.MessageRequest;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.ContactUsModel;

public class ContactUsViewModel extends ViewModel {

    private ContactUsModel contactUsModel = new ContactUsModel();
    private MutableLiveData<ApiResponse> contactUsLiveData;
    private MutableLiveData<ApiResponse> messageLiveData;

    public MutableLiveData<ApiResponse> getContactDetails() {
        // The field must be set before getContactUsResponse runs, because its callbacks read the
        // field.
        contactUsLiveData = new MutableLiveData<>();
        getContactUsResponse();
        return contactUsLiveData;
    }

    public MutableLiveData<ApiResponse> sendMessageDetails(String message) {

        messageLiveData = new MutableLiveData<>();
        sendMessage(message);

        return messageLiveData;
    }

    private void getContactUsResponse() {

        // The language code defaults to an empty string when none is saved, while the starter app
        // key defaults to null; both are passed on as read.
        String selectedLang = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "");

        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);

        contactUsModel.contactUsCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                contactUsLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                contactUsLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                contactUsLiveData.postValue(response);
            }
        }, selectedLang, starterAppKey);
    }

    private void sendMessage(String message) {

        String userName = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.USER_NAME, "");

        MessageRequest messageRequest = new MessageRequest();
        // The sender is the stored user name, empty if none is saved; the subject is a fixed text
        // and the body is the caller's message unchanged.
        messageRequest.from = userName;
        messageRequest.subject = "Feedback for App";
        messageRequest.body = message;

        contactUsModel.sendMessageCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                messageLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                messageLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                messageLiveData.postValue(response);
            }
        }, messageRequest);


    }
}
