/*
 * Wraps the contact-us screen's two calls: reading contact details for a country and language, and
 * sending a user message. Each method enqueues one request and passes the CommonNetworkCallback
 * outcome on to the listener as onSuccess, onFailure or onError. No state is shared between the
 * calls.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.request.MessageRequest;
import com.norretix.common.model.response.contact_info.ContactInfo;
import com.norretix.common.model.response.send_message.MessageResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

public class ContactUsModel {

    public ContactUsModel() {
    }

    /**
     * Takes langCode from the caller rather than reading it from preferences as
     * CommonModel.getContactInfo does; countryCode becomes the base URL's last path segment.
     */
    public void contactUsCall(final ApiResponseListener apiResponseListener, String langCode, String countryCode) {
        APIClient.getApiService("https://api.sttarter.com/contentsystem/" + countryCode + "/", false).getContactUsDetails(langCode).enqueue(new CommonNetworkCallback<ContactInfo>() {
            @Override
            public void onApiResponseSuccess(ApiResponse response) {
                apiResponseListener.onSuccess(response);
            }

            @Override
            public void onApiResponseFailure(ApiResponse response) {
                apiResponseListener.onFailure(response);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse response) {
                apiResponseListener.onError(response);
            }
        });
    }

    /**
     * Posts the MessageRequest to the gateway host and parses the reply as MessageResponse; the
     * request is sent unchanged.
     */
    public void sendMessageCall(final ApiResponseListener apiResponseListener, MessageRequest messageRequest) {
        APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true).sendMessage(messageRequest).enqueue(new CommonNetworkCallback<MessageResponse>() {
            @Override
            public void onApiResponseSuccess(ApiResponse response) {
                apiResponseListener.onSuccess(response);
            }

            @Override
            public void onApiResponseFailure(ApiResponse response) {
                apiResponseListener.onFailure(response);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse response) {
                apiResponseListener.onError(response);
            }
        });
    }
}
